package app.ui

/** An action link tapped in a page, e.g. "fun:read_later/<path>". */
data class ActionData(val actionUrl: String)
