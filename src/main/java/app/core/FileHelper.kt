/*
 * Reads an asset as UTF-8 text, logging and returning null on any failure, a null name included,
 * and deletes a file or a whole directory tree depth-first.
 */
package app.core

import android.content.Context
import java.io.File
import java.nio.charset.StandardCharsets

object FileHelper {
    fun readAssetText(ctx: Context, name: String?): String? =
        runCatching {
            ctx.assets.open(name!!).let { inp ->
                val buf = ByteArray(inp.available())
                inp.read(buf); inp.close(); String(buf, StandardCharsets.UTF_8)
            }
        }.getOrElse { AppLogger.logError("FileHelper", it) { "$name" }; null }

    fun deleteRecursively(f: File) {
        if (f.isDirectory) f.listFiles()?.forEach { deleteRecursively(it) }
        f.delete()
    }
}
