/*
 * Accumulates JSON text in a char array taken from Buffers, which release hands back, and toString
 * copies out the written prefix. writeLine and writeChar append raw text, writeLong appends the
 * number's digits, and writeText appends a quoted string. writeText first copies the whole string
 * and switches to writeEscaped at the first character that escapeFlags marks. growIfNeeded
 * enlarges the array whenever a write would not fit.
 */
package unnamed

class JsonStringWriter : ValueWriter {
    private var size = 0
    private var buffer = Buffers.take()

    override fun writeLine(text: String) {
        val len = text.length
        if (len == 0) return
        reserve(len)
        text.toCharArray(buffer, size, 0, text.length)
        size += len
    }

    override fun writeText(text: String) {
        reserve(text.length + 2)

        val buf = buffer
        var idx = size
        buf[idx++] = '"'
        val start = idx
        val l = text.length
        text.toCharArray(buf, idx, 0, l)
        idx += l

        for (i in start until idx) {
            val c = buf[i]
            // A character with a code below the table size and a nonzero flag needs escaping, and
            // characters past the table are kept as-is. i - start is its index in text, and
            // writeEscaped rewrites from buffer position i onward.
            if (c.code < escapeFlags.size && escapeFlags[c.code].toInt() != 0) {
                writeEscaped(i - start, i, text)
                return
            }
        }
        buf[idx++] = '"'
        size = idx
    }

    override fun writeChar(c: Char) {
        reserve(1)
        buffer[size] = c
        size++
    }

    override fun writeLong(value: Long) = writeLine(value.toString())

    fun release() {
        Buffers.release(buffer)
    }

    override fun toString(): String = String(buffer, 0, size)


    private fun reserve(additional: Int) {
        growIfNeeded(size, additional)
    }

    private fun writeEscaped(start: Int, startIdx: Int, string: String) {
        var idx = startIdx
        val l = string.length
        for (i in start until l) {
            idx = growIfNeeded(idx, 2)
            val c = string[i]
            if (c.code < escapeFlags.size) {
                val escapeFlag = escapeFlags[c.code].toInt()
                // Flag 0 copies the character, flag 1 substitutes the string from escapes, and any
                // other flag value is itself written as a character after a backslash.
                when (escapeFlag) {
                    0 -> {
                        buffer[idx++] = c
                    }

                    1 -> {
                        val escape = escapes[c.code]!!
                        idx = growIfNeeded(idx, escape.length)
                        escape.toCharArray(buffer, idx, 0, escape.length)
                        idx += escape.length
                        size = idx
                    }

                    else -> {
                        buffer[idx] = '\\'
                        buffer[idx + 1] = escapeFlag.toChar()
                        idx += 2
                        size = idx
                    }
                }
            } else {
                buffer[idx++] = c
            }
        }

        idx = growIfNeeded(idx, 1)
        buffer[idx] = '"'
        // size is set here on every path, so plain characters copied after the last escape are
        // counted.
        size = idx + 1
    }


    /**
     * @return the given `size` value, unchanged.
     */
    private fun growIfNeeded(size: Int, required: Int): Int {
        // Grows once size + required reaches the array length, to at least double size: size 10,
        // required 4 and length 14 give a 20-slot copy.
        val capacity = size + required
        if (buffer.size <= capacity) {
            buffer = buffer.copyOf(maxOf(capacity, size * 2))
        }
        return size
    }
}
