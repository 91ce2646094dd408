/*
 * Holds two shared TypedValue instances and resolves a color resource id through Context.getColor.
 */
package unnamed

import android.content.Context
import android.util.TypedValue
import androidx.annotation.ColorRes

@JvmField
val tempTypedValue = TypedValue()

@JvmField
val tempTypedValueCache = TypedValue()

fun Context.resolveColor(@ColorRes colorRes: Int): Int = getColor(colorRes)
