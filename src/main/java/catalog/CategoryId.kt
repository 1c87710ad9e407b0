package catalog

/** The id of a category chosen in the items list. */
data class CategoryId(val id: Int)
