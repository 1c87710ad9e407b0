// Stand-in for the FastAdapter role IExpandable, renamed into expandable (not served): only the members this app's code names.
package expandable

interface ExpandableItem {
    val isExpanded: Boolean
    val subItems: List<*>
}
