/*
 * Turns a char into its title-case string, lowercasing the extra characters when its uppercase
 * form expands to several.
 */
package unnamed

import java.util.Locale

fun Char.capitalize(): String {
    val s = toString()
    val titleCase = s.uppercase(Locale.ROOT)
    return if (titleCase.length > 1) {
        if (this == '\u0149') titleCase // kept in its full uppercase form
        else titleCase[0] + titleCase.substring(1).lowercase(Locale.ROOT)
    } else titlecaseChar().toString()
}
