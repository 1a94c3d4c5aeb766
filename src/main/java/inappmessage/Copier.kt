/*
 * Abstraction for copying a string, implemented by ClipboardCopier.
 */
package inappmessage

internal interface Copier {
    fun copy(copyString: String)
}
