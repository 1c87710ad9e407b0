// Stand-in for the Unity Ads SCAR role DispatchGroup (leave), renamed into listeners (not served): only the members this app's code names.
package listeners

interface ChangeListener {
    fun onChanged()
}
