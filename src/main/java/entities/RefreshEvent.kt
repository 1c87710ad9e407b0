package entities

/** Asks the add-question screen to reset to its empty state. */
object RefreshEvent
