package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/** Reads colours from the theme: a colour attribute resolved to its value. */
object ContextColorHelper {
    /** The colour [attr] holds in [context]'s theme (a colour or a colour resource); 0 when unset. */
    @JvmStatic
    fun resolveColor(context: Context, attr: Int): Int = resolveColor(context.theme, attr)

    @JvmStatic
    fun resolveColor(theme: Resources.Theme, attr: Int): Int {
        val value = TypedValue()
        if (!theme.resolveAttribute(attr, value, true)) return 0
        return if (value.resourceId != 0 && value.type !in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
            theme.resources.getColor(value.resourceId, theme)
        } else {
            value.data
        }
    }

    @JvmStatic
    fun getColor(context: Context, attr: Int): Int = resolveColor(context, attr)

    @JvmStatic
    fun getColorFromAttr(context: Context, attr: Int): Int = resolveColor(context, attr)

    @JvmStatic
    fun getColorFromTheme(context: Context, attr: Int): Int = resolveColor(context, attr)

    @JvmStatic
    fun resolveAttrColor(context: Context, attr: Int): Int = resolveColor(context, attr)

    /** The boolean [attr] holds in [context]'s theme; false when unset. */
    @JvmStatic
    fun getBooleanAttr(context: Context, attr: Int): Boolean {
        val value = TypedValue()
        return context.theme.resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN && value.data != 0
    }
}
