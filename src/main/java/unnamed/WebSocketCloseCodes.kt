/*
 * Validates WebSocket close codes and unmasks frame payloads in place through an okio cursor.
 * checkCloseCode throws IllegalArgumentException with the validation message.
 */
package unnamed

import okio.Buffer


object WebSocketCloseCodes {

    /**
     * Returns a message if [code] is invalid, or null if the code is valid.
     */
    fun getValidationMessage(code: Int): String? {
        return when {
            // Codes 1000–4999 pass unless they are reserved, and 1004–1006 and 1015–2999 are
            // rejected, so 1000 and 3000 pass but 1005 fails.
            code in 1000..4999 -> {
                if (code in 1004..1006 || code in 1015..2999) {
                    "Code $code is reserved and may not be used."
                } else {
                    null
                }
            }
            else -> "Code must be in range [1000,5000): $code"
        }
    }

    fun checkCloseCode(code: Int) {
        val message = getValidationMessage(code)
        require(message == null) { message!! }
    }

    fun unmaskPayload(cursor: Buffer.UnsafeCursor, key: ByteArray) {
        val keyLength = key.size
        // counter carries the key position across cursor segments, so with a 4-byte key a segment
        // that ends after 6 bytes resumes at key index 2.
        var counter = 0
        do {
            val array = cursor.data
            val end = cursor.end
            if (array != null) {
                for (i in cursor.start until end) {
                    val index = counter % keyLength
                    array[i] = (array[i].toInt() xor key[index].toInt()).toByte()
                    counter = index + 1
                }
            }
        } while (cursor.next() != -1)
    }
}
