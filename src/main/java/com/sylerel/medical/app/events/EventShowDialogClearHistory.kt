package com.sylerel.medical.app.events

import androidx.annotation.Keep

/** Asks the main screen to show the clear-history dialog. */
@Keep
class EventShowDialogClearHistory
