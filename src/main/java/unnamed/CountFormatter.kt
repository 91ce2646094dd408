package unnamed

/** A counter's text (a reaction's count): the number below a thousand, then thousands and millions with one decimal ("1.5K", "2M"). */
object CountFormatter {
    fun format(count: Int): String = when {
        count < 1_000 -> count.toString()
        count < 1_000_000 -> short(count / 100, "K")
        else -> short(count / 100_000, "M")
    }

    private fun short(tenths: Int, suffix: String): String =
        if (tenths % 10 == 0 || tenths >= 100) "${tenths / 10}$suffix" else "${tenths / 10}.${tenths % 10}$suffix"
}
