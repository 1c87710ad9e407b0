/*
 * Converts a detection's labels into products by treating each label's text as an item entity id
 * and looking up its title in RepoItems.
 */
package app.search.images

import app.overlay.IndexedDetection
import com.sylerel.medical.app.data.databases.RepoItems
import com.sylerel.medical.app.data.models.Title
import com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch.Product

internal suspend fun loadLabelProducts(
    detection: IndexedDetection,
): List<Product> {

    // Labels below 0.2 confidence are skipped, so 0.19 is dropped and 0.2 is kept.
    val thresholdFilteredDetectLabels = detection.labels.filter { it.confidence >= 0.2f }

    val mappedLabels = mutableListOf<Title>()

    thresholdFilteredDetectLabels.forEach {
        // toInt throws NumberFormatException if a label's text is not an integer.
        val intLabel = it.text.toInt()

        val title = RepoItems.getTitleByEntityId(intLabel)

        title.confidence = it.confidence.toString()

        mappedLabels.add(title) // intLabel  is item entityId
    }

    // Titles whose id is -1 are dropped; each product keeps its label's confidence as text.
    val filteredMappedLabels = mappedLabels.filter { it.id != -1 }
        .map {
            Product(it.id, it.imageUrl, it.name, it.confidence ?: "",
            )
        }

    return filteredMappedLabels
}
