package app.core

import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream

/** Decodes the wrapped stream by XOR-ing every byte with a repeating key. */
class XorInputStream(
    input: InputStream,
    key: ByteArray
) : FilterInputStream(input) {

    /**
     * The copy keeps later edits to the caller's array from changing the decoding. An empty key
     * makes any read of data throw.
     */
    val keyStream: ByteArray = key.clone()

    var keyIndex = 0

    @Throws(IOException::class)
    override fun read(): Int {
        val byte = super.read()
        if (byte == -1) return -1
        val keyByte = keyStream[keyIndex]
        // The key position carries across calls and both read overloads, so chunk sizes do not
        // change the output.
        keyIndex = (keyIndex + 1) % keyStream.size
        // Masking keeps the result in 0..255, so a decoded byte never looks like the -1 end
        // marker.
        return (byte xor keyByte.toInt()) and 0xFF
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, pos: Int, len: Int): Int {
        val bytesRead = super.read(buffer, pos, len)
        // Only the bytes actually read are decoded. A read of 0 bytes leaves the key position
        // unchanged.
        if (bytesRead == -1) return -1

        for (i in 0 until bytesRead) {
            val byteToDecrypt = buffer[pos + i]
            val keyByte = keyStream[keyIndex]
            val decryptedByte = byteToDecrypt.toInt() xor keyByte.toInt()
            buffer[pos + i] = decryptedByte.toByte()
            keyIndex = (keyIndex + 1) % keyStream.size
        }
        return bytesRead
    }

    @Throws(IOException::class)
    override fun skip(n: Long): Long {
        val skipped = super.skip(n)
        // Skipped bytes use up their key bytes too, so the bytes read next still line up.
        keyIndex = ((keyIndex + skipped) % keyStream.size).toInt()
        return skipped
    }
}
