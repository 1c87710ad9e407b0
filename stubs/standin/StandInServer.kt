// Shared part of the stand-in servers (classify, Q&A/feedback, links): an HTTP server on 127.0.0.1, and the bundled dictionary as they know it.
package standin

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.zip.ZipInputStream

/** One dictionary entry: its title id, entity id, name, description and text (markup removed). */
class Entry(val id: Int, val me: Int, val name: String, val description: String, val text: String)

/** Serves [routes] (path -> handler giving the HTTP status and the JSON body, Unit for none); returns the base URL. */
fun serve(routes: Map<String, (HttpExchange) -> Pair<Int, Any>>): String {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    for ((path, handler) in routes) {
        server.createContext(path) { exchange ->
            val (status, body) = try {
                handler(exchange)
            } catch (e: Exception) {
                500 to mapOf("error" to e.toString())
            }
            val bytes = if (body == Unit) ByteArray(0) else Gson().toJson(body).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }
    server.start()
    return "http://127.0.0.1:${server.address.port}/"
}

/** The entries of the dictionary that the app ships (its asset dictionary.db.zip). */
fun readDictionary(context: Context): List<Entry> {
    val file = File.createTempFile("standin-dictionary", ".db")
    ZipInputStream(context.assets.open("dictionary.db.zip")).use { zip ->
        zip.nextEntry
        file.outputStream().use { zip.copyTo(it) }
    }
    val db = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
    try {
        val blocks = HashMap<Int, StringBuilder>()
        db.rawQuery("SELECT itemId, Content FROM blocks ORDER BY _id", null).use {
            while (it.moveToNext()) blocks.getOrPut(it.getInt(0)) { StringBuilder() }.append(' ').append(it.getString(1))
        }
        val entries = ArrayList<Entry>()
        db.rawQuery("SELECT _id, me, name, description FROM dictionary ORDER BY _id", null).use {
            while (it.moveToNext()) {
                val description = it.getString(3).orEmpty()
                val text = (description + blocks[it.getInt(0)]?.toString().orEmpty()).replace(Regex("<[^>]+>"), " ")
                entries.add(Entry(it.getInt(0), it.getInt(1), it.getString(2), description, text))
            }
        }
        return entries
    } finally {
        db.close()
        file.delete()
    }
}
