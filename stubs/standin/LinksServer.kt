// Stand-in for the links/config service (GET links?lang=&app=): serves the cross-promotion links published to it that are
// in the asked language, leaving out the asking app's own; with none to give, its answer is empty.
package standin

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.Collections

object LinksServer {
    /** Links published for the start and the tests, as the app's Link reads them. */
    private val SAMPLE = listOf(
        link(1, "en", "HIGH", "com.example.anatomy", "Anatomy Atlas"),
        link(2, "en", "NORMAL", "com.example.firstaid", "First Aid Guide"),
        link(3, "de", "HIGH", "com.example.medizin", "Medizinisches Wörterbuch"),
        link(4, "en", "HIGH", "com.jalnevo.dictionaries.dictionary7", "Medical Dictionary"),
    )

    /** The published links; each start publishes the sample again. */
    val published: MutableList<Map<String, Any>> = Collections.synchronizedList(ArrayList())
    private var url: String? = null

    private fun link(id: Int, language: String, priority: String, applicationId: String, title: String) =
        mapOf("id" to id, "language" to language, "priority" to priority, "applicationId" to applicationId, "title" to title)

    /** Starts the server once and publishes the sample links; returns its base URL. */
    @Synchronized
    fun start(): String {
        published.clear()
        published.addAll(SAMPLE)
        return url ?: serve(mapOf("/links" to ::links)).also { url = it }
    }

    private fun links(exchange: HttpExchange): Pair<Int, Any> {
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").associate {
            it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }
        val answer = synchronized(published) {
            published.filter { it["language"] == query["lang"] && it["applicationId"] != query["app"] }
        }
        return 200 to answer.ifEmpty { Unit }
    }
}
