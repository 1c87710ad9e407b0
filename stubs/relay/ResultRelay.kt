// Stand-in for a renamed SDK result relay in relay (origin unknown, not served): only the members this app's code names.
package relay

import rpc.CallResult

class ResultRelay {
    var result: CallResult? = null
    val muted: Boolean = false
}
