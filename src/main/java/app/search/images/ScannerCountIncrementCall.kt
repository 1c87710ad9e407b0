package app.search.images

import com.jalnevo.dictionaries.dictionary7.ml.search.images.SearchByImageActivity

/** The photo screen calls the counter under this name. */
@Suppress("FunctionName")
suspend fun ScannerCountIncrement(activity: SearchByImageActivity) = scannerCountIncrement(activity)
