// Stand-in for the Bidon SDK class org.bidon.sdk.adapter.AdEvent (not served): only the members this app's code names.
package org.bidon.sdk.adapter;

import org.bidon.sdk.config.BidonError;

public class AdEvent {
    public static class LoadFailed extends AdEvent {
        public LoadFailed(BidonError cause) {
        }
    }
}
