// Stand-in for the FastAdapter role ISelectable, renamed into app.selection (not served): only the members this app's code names.
package app.selection

interface SelectableItem {
    val selected: Boolean
}
