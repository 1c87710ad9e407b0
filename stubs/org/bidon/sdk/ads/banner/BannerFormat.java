// Stand-in for the Bidon SDK class org.bidon.sdk.ads.banner.BannerFormat (not served): only the members this app's code names.
package org.bidon.sdk.ads.banner;

public class BannerFormat {
}
