package unnamed

import android.content.res.Resources

/** Plural texts of the messenger's screens. */
object PluralFormatter {
    /** The plural [pluralRes] for [count], formatted with [args]; where the plural is missing, the plain [fallbackRes]. */
    @JvmStatic
    fun format(resources: Resources, pluralRes: Int, fallbackRes: Int, count: Int, vararg args: Any): String? =
        try {
            resources.getQuantityString(pluralRes, count, *args)
        } catch (e: Resources.NotFoundException) {
            resources.getString(fallbackRes)
        }
}
