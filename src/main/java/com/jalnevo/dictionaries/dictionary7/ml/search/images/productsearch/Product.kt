/*
 * Immutable row model for one product-search result shown in a list.
 */
package com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch

internal data class Product(val id: Int, val imageUrl: String?, val title: String, val probability: String)
