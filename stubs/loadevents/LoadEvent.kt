// Stand-in for a renamed SDK load event in loadevents (origin unknown, not served): only the members this app's code names.
package loadevents

import loadtargets.LoadTarget

class LoadEvent {
    var target: LoadTarget? = null
}
