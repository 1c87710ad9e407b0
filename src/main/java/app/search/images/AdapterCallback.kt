package app.search.images

/**
 * The preview-card click callback of the photo screen: its default kind shows the products of the
 * tapped object, as [SearchActivityHandler] does.
 */
typealias AdapterCallback = SearchActivityHandler
