// Stand-in for the FastAdapter search result (a Triple there), renamed into search (not served): only the members this app's code names.
package search

import item.ListItem

class SearchResult(val found: Boolean, val item: ListItem?, val position: Int?)
