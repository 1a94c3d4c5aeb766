/*
 * Key-value properties. Each read of empty builds a new KeyValueStore.
 */
package ru.ixrenia.pub.sdk

import feedback.ui.KeyValueStore

interface UXFbProperties {
    fun add(key: String, value: String)
    fun clear()

    companion object {
        val empty: UXFbProperties get() = KeyValueStore()
    }
}
