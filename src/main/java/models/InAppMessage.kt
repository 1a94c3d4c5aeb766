package models

/** An in-app message. */
class InAppMessage
