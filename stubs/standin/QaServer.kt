// Stand-in for the Q&A service (POST ask: answers from the dictionary's own text, quoting the entries whose words match the
// question and citing them by id) and its feedback endpoint (POST feedback: stores what it receives, answers with its id).
package standin

import android.content.Context
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.concurrent.atomic.AtomicInteger

/**
 * Starts one local HTTP server, cached after the first synchronized start. The ask route scores
 * each dictionary entry by non-stop question words (plural s ignored) in its name, weighted three,
 * and in its text. It quotes the first matching sentence of the top three entries and numbers
 * tasks. The feedback route appends the posted JSON map and answers with the list's new size.
 */
object QaServer {
    private val STOP_WORDS = ("a about an and are as at be by can could did do does for from how i in is it its me my of on or " +
        "should than that the their them there these they this those to was we were what when where which who whom whose why " +
        "will with would you your").split(" ").toSet()
    private var url: String? = null
    private val tasks = AtomicInteger()

    /** The feedback received, in order; an item's id is its position + 1. */
    val feedback: MutableList<Map<*, *>> = java.util.Collections.synchronizedList(ArrayList())

    /** Starts the server once; returns its base URL. */
    @Synchronized
    fun start(context: Context): String = url ?: run {
        val entries = readDictionary(context)
        serve(mapOf("/ask" to { exchange -> ask(exchange, entries) }, "/feedback" to ::storeFeedback)).also { url = it }
    }

    private fun words(text: String) = Regex("[\\p{L}\\p{N}]+").findAll(text.lowercase()).map { it.value }.toList()

    private fun ask(exchange: HttpExchange, entries: List<Entry>): Pair<Int, Any> {
        val form = exchange.requestBody.readBytes().toString(Charsets.UTF_8).split("&")
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }
        val asked = words(form["question"].orEmpty()).filter { it !in STOP_WORDS }.distinct()
        if (asked.isEmpty()) return 400 to mapOf("error" to "the question has no words to look up")
        fun matches(words: Set<String>) = asked.filter { it in words || it.removeSuffix("s") in words || it + "s" in words }
        val cited = entries.map { entry -> entry to 3 * matches(words(entry.name).toSet()).size + matches(words(entry.text).toSet()).size }
            .filter { it.second > 0 }.sortedByDescending { it.second }.take(3).map { it.first }
        val body = if (cited.isEmpty()) "No entry of the dictionary matches: ${asked.joinToString(", ")}." else cited.joinToString("\n\n") { entry ->
            val sentences = entry.text.replace(Regex("\\s+"), " ").trim().split(Regex("(?<=[.!?]) "))
            val quote = sentences.firstOrNull { matches(words(it).toSet()).isNotEmpty() } ?: entry.description
            "${entry.name}: \u201c$quote\u201d [${entry.id}]"
        }
        return 200 to mapOf(
            "body" to body, "topic" to cited.firstOrNull()?.name, "taskId" to "task-${tasks.incrementAndGet()}",
            "citations" to cited.map { it.id }
        )
    }

    private fun storeFeedback(exchange: HttpExchange): Pair<Int, Any> {
        val received = Gson().fromJson(exchange.requestBody.reader(), Map::class.java)
            ?: return 400 to mapOf("error" to "no feedback in the request")
        feedback.add(received)
        return 200 to mapOf("id" to feedback.size)
    }
}
