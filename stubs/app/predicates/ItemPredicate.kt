// Stand-in for the FastAdapter role AdapterPredicate, renamed into app.predicates (not served): only the members this app's code names.
package app.predicates

import app.adapters.ParentAdapter
import app.items.ListItem

interface ItemPredicate {
    fun collectSelected(adapter: ParentAdapter, item: ListItem, position: Int): Boolean
}
