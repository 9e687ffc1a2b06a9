/*
 * Packs Base64 id and key pairs into one byte layout: each block is a leading byte of 1, then the
 * decoded id bytes, then the decoded key bytes. encodeKey and encodeKeys return single-line Base64
 * text, and buildKeyBytes supplies the raw block that encodeKeys concatenates.
 */
package app.playback

import android.text.TextUtils
import app.permission.util.Base64Util
import com.android.business.entity.VictoryKey

object VictoryKeyCodec {
    @JvmStatic
    fun encodeKey(id: String?, key: String?): String {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(key)) return ""
        val idBytes = Base64Util.decodeBase64(id)
        val keyBytes = Base64Util.decodeBase64(key)
        // Adds one byte for the leading 1. For example, a 16-byte id and a 16-byte key give 33
        // bytes, with the id at offsets 1 to 16 and the key at 17 to 32.
        val result = ByteArray(idBytes.size + keyBytes.size + 1)
        result[0] = 1
        var offset = 1
        for (b in idBytes) result[offset++] = b
        for (b in keyBytes) result[offset++] = b
        var value = Base64Util.encodeBase64(result)
        val replacer = Regex("\n")
        // Strips any newlines the encoder inserts, so the result is a single line.
        value = replacer.replace(value, "")
        return value
    }

    @JvmStatic
    fun buildKeyBytes(id: String?, key: String?): ByteArray? {
        // Returns null rather than an empty block, which lets encodeKeys skip the pair.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(key)) return null
        val idBytes = Base64Util.decodeBase64(id)
        val keyBytes = Base64Util.decodeBase64(key)
        val result = ByteArray(idBytes.size + keyBytes.size + 1)
        result[0] = 1
        var offset = 1
        for (b in idBytes) result[offset++] = b
        for (b in keyBytes) result[offset++] = b
        return result
    }

    @JvmStatic
    fun encodeKeys(keys: List<VictoryKey>): String {
        val packages = ArrayList<ByteArray>()
        var size = 0
        // Skips pairs with an empty id or key. An empty list, or one where every pair is skipped,
        // yields the Base64 of an empty array.
        for (k in keys) {
            val data = buildKeyBytes(k.vkId, k.vkValue)
            if (data != null) {
                packages.add(data)
                size += data.size
            }
        }
        val buff = ByteArray(size)
        // each key block starts right after the previous one
        var pos = 0
        for (index in packages.indices) {
            val data = packages[index]
            for (posInData in data.indices) {
                buff[pos + posInData] = data[posInData]
            }
            pos += data.size
        }
        var value = Base64Util.encodeBase64(buff)
        val replacer = Regex("\n")
        value = replacer.replace(value, "")
        return value
    }
}
