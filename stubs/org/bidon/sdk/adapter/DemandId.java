// Stand-in for the Bidon SDK class org.bidon.sdk.adapter.DemandId (not served): only the members this app's code names.
package org.bidon.sdk.adapter;

public class DemandId {
}
