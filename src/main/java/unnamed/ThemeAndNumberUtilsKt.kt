/*
 * Formats decimals with the default-locale number format and resolves theme attributes into
 * TypedValue, boolean and color results.
 */
package unnamed

import android.content.res.Resources
import android.util.TypedValue
import java.math.BigDecimal
import java.text.NumberFormat

fun BigDecimal.formatDecimal(): String = NumberFormat.getNumberInstance().format(this)
/**
 * Returns null for text that is not a decimal, such as "abc"; "1234.5" becomes "1,234.5" under an
 * English locale.
 */
fun String.formatDecimalString(): String? = toBigDecimalOrNull()?.formatDecimal()

fun Resources.Theme.resolveThemeAttribute(attr: Int): TypedValue? {
    val typedValue = TypedValue()
    // Passing true makes resolveAttribute follow references to the final value.
    return if (resolveAttribute(attr, typedValue,true)) return typedValue else null
}

fun Resources.Theme.resolveThemeBoolean(attr: Int, defValue: Boolean): Boolean {
    val typedValue = resolveThemeAttribute(attr)
    // Any nonzero data counts as true; an unresolved attribute gives defValue.
    return typedValue?.run { data != 0 } ?: defValue
}

fun Resources.Theme.resolveThemeColor(attr: Int): Int {
    val typedValue = resolveThemeAttribute(attr)
        ?: throw RuntimeException("Theme does not contains required color $attr")
    return typedValue.data
}
