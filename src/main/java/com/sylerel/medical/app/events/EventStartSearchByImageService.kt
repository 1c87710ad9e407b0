package com.sylerel.medical.app.events

import androidx.annotation.Keep

/** Asks the main screen to start the search-by-image service. */
@Keep
class EventStartSearchByImageService
