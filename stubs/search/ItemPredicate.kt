// Stand-in for the FastAdapter role AdapterPredicate, renamed into search (not served): only the members this app's code names.
package search

import adapter.ItemAdapter
import item.ListItem

interface ItemPredicate {
    fun matches(adapter: ItemAdapter, item: ListItem, position: Int): Boolean
}
