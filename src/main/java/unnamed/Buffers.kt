package unnamed

/**
 * A pool of char buffers for the JSON writers: [take] hands out a pooled buffer or a new one of
 * 128 chars, [release] takes one back while the pool holds under a million chars.
 */
object Buffers {
    private const val SIZE = 128
    private const val MAX_CHARS = 1024 * 1024

    private val arrays = ArrayDeque<CharArray>()
    private var charsTotal = 0

    @Synchronized
    fun take(): CharArray {
        val array = arrays.removeLastOrNull() ?: return CharArray(SIZE)
        charsTotal -= array.size
        return array
    }

    @Synchronized
    fun release(array: CharArray) {
        if (charsTotal + array.size >= MAX_CHARS) return
        charsTotal += array.size
        arrays.addLast(array)
    }
}
