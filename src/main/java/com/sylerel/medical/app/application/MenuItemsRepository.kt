/*
 * Gives dialogs a single call that saves the rewarded-ads dialog counter through
 * SaveRewardedAdsWorker.
 */
package com.sylerel.medical.app.application

import app.selsalin.SaveRewardedAdsWorker

class MenuItemsRepository {
    /** Records one more show of the rewarded-ads dialog. */
    fun saveRewardedAdsWorkerResult() {
        SaveRewardedAdsWorker().save()
    }
}
