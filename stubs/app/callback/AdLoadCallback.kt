// Stand-in for the Appodeal ad-load listener, renamed into app.callback (not served): only the members this app's code names.
package app.callback

import com.appodeal.ads.t3_2

class AdLoadCallback(handler: t3_2, kind: Int)
