// Stand-in for the Unity Ads SCAR role SignalsResult, renamed into app.transport.grpc (not served): only the members this app's code names.
package app.transport.grpc

class InfoRegistry {
    val entries: HashMap<String?, String?> = HashMap()
}
