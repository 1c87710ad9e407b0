// Stand-in for the image-classify service (POST classify, multipart "image"): names the dictionary entities whose
// placeholder-image colours (the labelling model's table, custom_models/ml_label_objects.tflite) the photo's pixels are nearest to.
package standin

import android.content.Context
import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayInputStream
import javax.imageio.ImageIO
import kotlin.math.sqrt

/**
 * Starts one local HTTP server, cached after the first synchronized start. Its classify handler
 * reads the image part of a multipart upload and samples pixels on a grid about 64 points along
 * the longer side. Each sampled pixel is credited to the nearest table colour within TOLERANCE,
 * weighted 1 minus distance/TOLERANCE. It returns up to five entities averaging at least 0.05,
 * named from the dictionary.
 */
object ClassifyServer {
    /** A pixel counts for a colour within this RGB distance, fully when equal (as the labeller). */
    private const val TOLERANCE = 48.0
    private var url: String? = null

    /** Starts the server once; returns its base URL. */
    @Synchronized
    fun start(context: Context): String = url ?: run {
        val names = readDictionary(context).associateBy { it.me }
        val table = context.assets.open("custom_models/ml_label_objects.tflite").bufferedReader().readLines()
            .map { it.trim().split(Regex("\\s+")) }.filter { it.size >= 2 && it[1].startsWith("#") }
            .map { it[0].toInt() to it[1].substring(1).toInt(16) }
        serve(mapOf("/classify" to { exchange -> classify(exchange, table, names) })).also { url = it }
    }

    private fun classify(exchange: HttpExchange, table: List<Pair<Int, Int>>, names: Map<Int, Entry>): Pair<Int, Any> {
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")
        val body = String(exchange.requestBody.readBytes(), Charsets.ISO_8859_1)
        val part = body.split("--$boundary").firstOrNull { it.contains("name=\"image\"") }
        val image = part?.substringAfter("\r\n\r\n")?.removeSuffix("\r\n")
            ?.let { ImageIO.read(ByteArrayInputStream(it.toByteArray(Charsets.ISO_8859_1))) }
            ?: return 400 to mapOf("error" to "the upload holds no image")
        val scores = DoubleArray(table.size)
        val step = maxOf(1, maxOf(image.width, image.height) / 64)
        var samples = 0
        for (y in step / 2 until image.height step step) for (x in step / 2 until image.width step step) {
            samples++
            val pixel = image.getRGB(x, y)
            var nearest = -1
            var nearestDistance = TOLERANCE
            table.forEachIndexed { i, (_, colour) ->
                val distance = sqrt(
                    (0..16 step 8).sumOf { s -> ((pixel shr s and 255) - (colour shr s and 255)).let { it * it } }.toDouble()
                )
                if (distance < nearestDistance) { nearest = i; nearestDistance = distance }
            }
            if (nearest >= 0) scores[nearest] += 1 - nearestDistance / TOLERANCE
        }
        val entities = table.indices.filter { scores[it] / samples >= 0.05 }.sortedByDescending { scores[it] }.take(5).map { i ->
            val entry = names[table[i].first]
            mapOf(
                "id" to 0, "photoRecognitionId" to 0, "entityId" to table[i].first,
                "name" to (entry?.name ?: "entity ${table[i].first}"), "nameEn" to (entry?.name ?: "entity ${table[i].first}"),
                "confidence" to scores[i] / samples, "description" to entry?.description.orEmpty()
            )
        }
        val size = mapOf("photoRecognitionId" to 0, "label" to "Photo", "value" to "${image.width} x ${image.height} px", "enabled" to true)
        return 200 to mapOf("source" to "default", "entities" to entities, "extraInfo" to size)
    }
}
