/*
 * Wraps a fixed set of small no-argument actions behind one Function0 type. Each instance stores a
 * case number at construction, and invoke() runs the matching branch every time it is called. Most
 * branches just return a constant string or Unit.INSTANCE. A few first set a PreferencesHelper
 * flag or post an event on the shared EventBusHolder bus, so invoking those instances has a side
 * effect on every call.
 */
package com.sylerel.medical.app.ads.adsnetworks.admob;

import app.core.AppLogger;

import com.sylerel.medical.app.events.EventDialogExportImport;
import com.sylerel.medical.app.events.EventFulltextRewardedSuccess;
import com.sylerel.medical.app.events.EventShowDialogClearHistory;
import com.sylerel.medical.app.events.EventStartSearchByImageService;
import com.sylerel.medical.app.ui.mainscreen.ItemsListActivity;
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper;

import eventbus.EventBusHolder;

import app.itemlist.BaseItemListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;

/**
 * Several small lambda bodies sharing one Function0 class; caseIndex selects which one runs.
 */
public final class ResultSupplier implements Function0 {
    /**
     * Set once in the constructor and never changed, so an instance always takes the same branch
     * of invoke().
     */
    public final int caseIndex;

    /**
     * Accepts any int without checking; values outside 0–28, such as 29 or -1, reach the default
     * branch and yield "launchReviewFlow".
     */
    public ResultSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // Delegates to the static getMessage() on RewardedAdsHelperAdMob$1 and returns
                // whatever it yields, evaluated anew on each call.
                return RewardedAdsHelperAdMob$1.getMessage();
            case 1:
                return "DetailFragment.onCreate";
            case 2:
                return "getFromBlock";
            case 3:
                return "qaExamples";
            case 4:
                return "qaService";
            case 5:
                return "submitFeedback";
            case 6:
                // Unit.INSTANCE is Kotlin's no-value result; these cases do nothing beyond
                // satisfying the Function0 return type.
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                // Returns the setting read from the coroutine debug probes singleton at call time,
                // not a value captured at construction.
                return DebugProbesImpl.INSTANCE.getIgnoreCoroutinesWithEmptyContext();
            case 9:
                return "navigateToIRDetail failed";
            case 10:
                return "launchCamera";
            case 11:
                return "searchByImage";
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                // The scanner flag is written before the event is posted, so it is already set by
                // the time EventStartSearchByImageService is dispatched to subscribers.
                PreferencesHelper.INSTANCE.turnOnScannerActive();
                EventBusHolder.getInstance().post(new EventStartSearchByImageService());
                return Unit.INSTANCE;
            case 15: {
                int none = BaseItemListActivity.NONE;
                return "failed startSearchByImage";
            }
            case 16:
                PreferencesHelper.INSTANCE.turnOnFulltextSearchForSession();
                return Unit.INSTANCE;
            case 17: {
                int logLevel = AppLogger.INSTANCE.getLogLevel();
                AppLogger.INSTANCE.isLoggable(3);
                // Posts EventFulltextRewardedSuccess on each invoke() and then returns Unit.
                EventBusHolder.getInstance().post(new EventFulltextRewardedSuccess());
                return Unit.INSTANCE;
            }
            case 18: {
                int none = BaseItemListActivity.NONE;
                return "failed startScannerOnline";
            }
            case 19:
                return "onScrollStateChanged";
            case 20: {
                int none = ItemsListActivity.NONE;
                return Unit.INSTANCE;
            }
            case 21: {
                int none = ItemsListActivity.NONE;
                // Only sets the clear-history session flag; posting the matching dialog event is
                // case 22, a separate instance, so a caller wanting both must invoke each.
                PreferencesHelper.INSTANCE.turnOnClearHistoryActiveForSession();
                return Unit.INSTANCE;
            }
            case 22: {
                int none = ItemsListActivity.NONE;
                EventBusHolder.getInstance().post(new EventShowDialogClearHistory());
                return Unit.INSTANCE;
            }
            case 23: {
                int none = ItemsListActivity.NONE;
                return Unit.INSTANCE;
            }
            case 24: {
                int none = ItemsListActivity.NONE;
                PreferencesHelper.INSTANCE.turnOnExportImportActiveForSession();
                return Unit.INSTANCE;
            }
            case 25: {
                int none = ItemsListActivity.NONE;
                EventBusHolder.getInstance().post(new EventDialogExportImport());
                return Unit.INSTANCE;
            }
            case 26:
                return "onInstallReferrerSetupFinished failed FEATURE_NOT_SUPPORTED";
            case 27:
                return "onInstallReferrerSetupFinished failed SERVICE_UNAVAILABLE";
            case 28:
                return "init";
            default:
                return "launchReviewFlow";
        }
    }
}
