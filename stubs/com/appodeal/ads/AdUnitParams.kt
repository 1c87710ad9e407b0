// Stand-in for the Appodeal SDK interface com.appodeal.ads.AdUnitParams (not served): only the members this app's code names.
package com.appodeal.ads

interface AdUnitParams
