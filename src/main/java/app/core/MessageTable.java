/*
 * Returns one fixed message per index when invoked, so a caller can pass a supplier holding an
 * index instead of building the text up front. Indexes 0 to 28 each map to one value, and every
 * other index, negatives included, falls to the default text.
 */
package app.core;

import android.content.res.Resources;

import kotlin.jvm.functions.Function0;

public final class MessageTable implements Function0 {
    public final int index;

    /**
     * The index is fixed at construction, so an instance always yields the same entry. Index 20 is
     * the exception: its metrics are read again on each call.
     */
    public MessageTable(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Example: index 16 returns "Base64 decoding failed.", while 29 or -1 return the default
        // copy-failure message.
        switch (this.index) {
            case 0:
                return "readRawTextFile resId=2131886083";
            case 1:
                return "loadLinks onFailure";
            case 2:
                return "launchSpeechRecognition";
            case 3:
                return "downloadAndExtractZip";
            case 4:
                return "downloadZip";
            case 5:
                return "unzip";
            case 6:
                return "Pool did not terminate";
            case 7:
                return "queryPurchasesAsync called";
            case 8:
                return "onBillingServiceDisconnected";
            case 9:
                return "processPurchases called";
            case 10:
                return "querySkuDetailsAsync for inapp";
            case 11:
                return "endDataSourceConnections";
            case 12:
                return "launchBillingFlowPremium error: augmentedSkuDetails is null";
            case 13:
                return "launchBillingFlowPremium error";
            case 14:
                return "onPurchasesUpdated  responseCode is ok, but purchases is null";
            case 15:
                return "Purchase verification failed: missing data.";
            case 16:
                return "Base64 decoding failed.";
            case 17:
                return "Signature verification failed...";
            case 18:
                return "Invalid key specification.";
            case 19:
                return "Signature exception.";
            case 20:
                // This is the only non-string result. It reads the system display metrics at
                // invoke time, so callers must not assume a String.
                return Resources.getSystem().getDisplayMetrics();
            case 21:
                return "exportData error";
            case 22:
                return "handleException";
            case 23:
                return "Retry failed in retryQuery()";
            case 24:
                return "openFTS()";
            case 25:
                return "Can't get favorites from prev db";
            case 26:
                return "addFavorite exception";
            case 27:
                return "addWatchLaterByUrl exception";
            case 28:
                return "addHistoryByUrl exception";
            default:
                return "failed copy copyFTSFromZipFile(ProcessNotify)";
        }
    }
}
