package com.sylerel.medical.app.events

import androidx.annotation.Keep

/** Asks the main screen to show the export and import dialog. */
@Keep
class EventDialogExportImport
