/*
 * Holds two nullable strings for a screenshot, named create and upload.
 */
package ru.ixrenia.sdk.api.network.entities

data class Screenshot(val create: String?, val upload: String?)
