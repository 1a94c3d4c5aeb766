/*
 * Declares one argument-free boolean check that implementations answer through isAllowed.
 */
package app.galvenor.inapp

interface InAppGate {
    fun isAllowed(): Boolean

}
