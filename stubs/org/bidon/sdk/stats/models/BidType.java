// Stand-in for the Bidon SDK class org.bidon.sdk.stats.models.BidType (not served): only the members this app's code names.
package org.bidon.sdk.stats.models;

public enum BidType {
    CPM,
    RTB
}
