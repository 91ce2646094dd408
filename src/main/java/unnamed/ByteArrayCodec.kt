package unnamed

/** A voice message's waveform fitted to the row: at most [SAMPLES] samples, each the loudest of the ones it stands for. */
object ByteArrayCodec {
    const val SAMPLES = 48

    fun compress(bytes: ByteArray): ByteArray {
        if (bytes.size <= SAMPLES) return bytes
        return ByteArray(SAMPLES) { i ->
            val from = i * bytes.size / SAMPLES
            val to = (i + 1) * bytes.size / SAMPLES
            (from until to).maxOf { bytes[it].toInt() and 0xFF }.toByte()
        }
    }
}
