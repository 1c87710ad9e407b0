// Stand-in for the Bidon SDK class org.bidon.sdk.stats.StatisticsCollector (not served): only the members this app's code names.
package org.bidon.sdk.stats;

import org.bidon.sdk.adapter.DemandId;

public interface StatisticsCollector {
    DemandId getDemandId();
}
