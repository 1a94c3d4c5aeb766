/*
 * Unpacks a payload string in four steps: Base64-decode it, XOR it with the repeating key, split
 * it on "#", and keep the part after the marker.
 */
package feedback.ui

import android.util.Base64

object PayloadCodec {
    val decoder = Decoder()

    class Decoder {
        // Returns the empty string for empty input, for any exception while decoding, and whenever
        // the split does not give exactly two parts with "IxreNia" first; a "#" inside the value
        // therefore also gives an empty result.
        fun decode(dataToDecryption: String): String {
            return if (dataToDecryption.isEmpty()) {
                String.empty
                ""
            } else {
                try {
                    val decodedData = base64DecodeAndDecrypt(dataToDecryption)
                    decodedData.split("#")
                } catch (exception: Exception) {
                    emptyList<String>()
                }.let {
                    if (it.size == 2 && it.first() == "IxreNia") {
                        it.last()
                    } else {
                        String.empty
                        ""
                    }
                }
            }
        }

        // Base64-decodes the payload and XORs every byte with the repeating key
        private fun base64DecodeAndDecrypt(data: String): String {
            // Base64.decode throws IllegalArgumentException on bad input, and decode turns that
            // into an empty result.
            val encrypted = Base64.decode(data, Base64.DEFAULT)
            val key = "IxreNia".toByteArray(Charsets.UTF_8)
            val decrypted = ByteArray(encrypted.size) { index ->
                (encrypted[index].toInt() xor key[index % key.size].toInt()).toByte()
            }
            return String(decrypted, Charsets.UTF_8)
        }
    }
}
