package unnamed

/**
 * An 8-bit sample table read as unsigned values (0..255); an index outside the samples reads
 * [outside] (SampleTableResampler interpolates its first and last points against it).
 */
internal class SampleTable(private val samples: ByteArray, private val outside: Int) {
    operator fun get(index: Int): Int =
        if (index in samples.indices) samples[index].toInt() and 0xFF else outside
}
