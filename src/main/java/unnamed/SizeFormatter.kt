package unnamed

import java.util.Locale

/** The number part of a human-readable size (`getHumanSize`): one decimal, a whole number without. */
object SizeFormatter {
    fun toLocalizedString(value: Double): String {
        val rounded = Math.round(value * 10) / 10.0
        return if (rounded % 1.0 == 0.0) rounded.toLong().toString() else String.format(Locale.ROOT, "%.1f", rounded)
    }
}
