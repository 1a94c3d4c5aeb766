/*
 * Checks PayloadCodec.decoder against payloads built by encode, which XORs the text's bytes with a
 * repeating key and Base64-encodes the result. The expected results are the text after the marker,
 * or an empty string for another marker, an extra separator, invalid Base64 or empty input.
 */
package feedback.ui

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayloadCodecTest {
    private fun encode(text: String): String {
        val key = "IxreNia".toByteArray()
        val bytes = text.toByteArray()
        // Byte i is XORed with key byte i modulo the key length, so the key repeats over longer
        // text.
        return Base64.encodeToString(ByteArray(bytes.size) { (bytes[it].toInt() xor key[it % key.size].toInt()).toByte() }, Base64.DEFAULT)
    }

    @Test
    fun givesTheTextAfterItsMarkerAndEmptyOtherwise() {
        val decoder = PayloadCodec.decoder
        assertEquals("campaign-7", decoder.decode(encode("IxreNia#campaign-7")))
        assertEquals("", decoder.decode(encode("Other#campaign-7")))
        assertEquals("", decoder.decode(encode("IxreNia#a#b")))
        assertEquals("", decoder.decode("%%not base64%%"))
        assertEquals("", decoder.decode(""))
    }
}
