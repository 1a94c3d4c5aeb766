package ru.ixrenia.sdk.api.network.entities

/**
 * The server's reply to posted answers.
 */
internal data class Answer(val message: String)
