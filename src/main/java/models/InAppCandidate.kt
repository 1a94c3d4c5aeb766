package models

/** An in-app message that may be shown. */
class InAppCandidate
