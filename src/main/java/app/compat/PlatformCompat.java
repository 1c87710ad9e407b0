/*
 * Thin static wrappers over Android framework setters and getters. The long-lived and periodic
 * flags are stored in a PersistableBundle under fixed keys, so writers and readers must use the
 * same key strings.
 */
package app.compat;

import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class PlatformCompat {

    public static void setPlaybackExtras(PlaybackState.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static void putLongLived(PersistableBundle persistableBundle, boolean isLongLived) {
        persistableBundle.putBoolean("extraLongLived", isLongLived);
    }

    /**
     * Marks the node to be visited after view during accessibility traversal.
     */
    public static void setTraversalAfterView(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setTraversalAfter(view);
    }

    /**
     * Returns false when the key is absent, because getBoolean defaults to false.
     */
    public static boolean isLongLived(PersistableBundle persistableBundle) {
        return persistableBundle.getBoolean("extraLongLived");
    }

    public static void putPeriodic(PersistableBundle persistableBundle, boolean isPeriodic) {
        persistableBundle.putBoolean("EXTRA_IS_PERIODIC", isPeriodic);
    }

    public static void setTraversalBeforeView(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setTraversalBefore(view);
    }
}
