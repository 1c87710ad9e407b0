// Stand-in for the Bidon SDK class org.bidon.sdk.config.BidonError (not served): only the members this app's code names.
package org.bidon.sdk.config;

import org.bidon.sdk.adapter.DemandId;

public class BidonError {
    public static class IncorrectAdUnit extends BidonError {
        public IncorrectAdUnit(DemandId demandId, String message) {
        }
    }
}
