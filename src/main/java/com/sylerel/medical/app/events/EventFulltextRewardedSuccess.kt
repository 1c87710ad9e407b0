package com.sylerel.medical.app.events

import androidx.annotation.Keep

/** The rewarded ad for full-text search was watched; full-text search is on for this session. */
@Keep
class EventFulltextRewardedSuccess
