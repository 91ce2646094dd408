/*
 * Byte-array helpers: big-endian encoding of a Long into 1 to 8 bytes, hex string conversion both
 * ways, slicing and concatenation. LongCodec checks the length, then hands off to the private
 * putBigEndian. putBigEndian writes the low byte first at the last position and shifts right,
 * using reversedIndex to fill the destination backwards.
 */
package unnamed

class ByteUtils {
    companion object ByteHelpers {
        class LongCompanion {
            companion object LongCodec {
                fun writeBigEndian(data: Long, len: Int, dest: ByteArray, offset: Int) {
                    ByteUtils.putBigEndian(data = data, len = len, dest = dest, offset = offset)
                }

                fun toBytes(data: Long, len: Int): ByteArray {
                    // Eight bytes hold a whole Long, and shorter lengths keep only its low bytes,
                    // so data 0x1234 with len 2 gives {0x12, 0x34}.
                    if (len < 1 || len > 8) {
                        throw IllegalArgumentException("Length must be in range 1..8");
                    }

                    var ret = ByteArray(len)
                    this.writeBigEndian(data, len, ret, 0)
                    return ret;
                }
            }
        }

        fun fromHexString(data: String?): ByteArray? {
          // Spaces are stripped first, so toHexString output parses back. With an odd number of
          // digits, the integer division drops the last one.
          return data?.replace(Regex(" "), "")?.let { cleared -> ByteArray(cleared.length / 2) { cleared.substring(it * 2, it * 2 + 2).toInt(16).toByte() } }
        }

        fun copyFromOffset(req: ByteArray, offset: Int): ByteArray {
            return this.copyRange(req, offset, req.size - offset)
        }

        fun copyRange(req: ByteArray, offset: Int, length: Int): ByteArray {
            val ret = ByteArray(length)
            System.arraycopy(req, offset, ret, 0, length)
            return ret;
        }

        fun toByte(data: Int): Byte {
            return (data and 255).toByte()
        }

        fun toHexString(data: ByteArray?): String? {
            // Each byte becomes two uppercase hex digits and a space, and the final space is
            // trimmed.
            return data?.fold("") { acc, byte -> acc + String.format("%02X ", byte)}?.trim()
        }

        private fun reversedIndex(start: Int, length: Int, i: Int): Int {
            // For offset 4 and len 2, i=0 maps to index 5 and i=1 maps to 4.
            return (start + length) - i - 1;
        }

        private fun putBigEndian(data: Long, len: Int, dest: ByteArray, offset: Int) {
            var curr = data;

            for (i in 0..<len) {
                dest[this.reversedIndex(offset, len, i)] = (255L and curr).toByte();
                curr = curr shr 8
            }
        }

        fun concat(vararg data: ByteArray): ByteArray {
            val size = data.fold(0) { acc, b -> acc + b.size}
            var dst = 0
            val result = ByteArray(size);

            for (part in data) {
                System.arraycopy(part, 0, result, dst, part.size);
                dst += part.size;
            }

            return result;
        }
    }
}
