package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.MenuItem

/** A toolbar menu item's icon from the theme: the icon an attribute names, or a colour for it. */
object MenuIconHelper {
    /** Sets the drawable the theme gives [iconAttr] as the item's icon. */
    @JvmStatic
    fun setIcon(item: MenuItem, context: Context, iconAttr: Int) {
        val value = TypedValue()
        if (context.theme.resolveAttribute(iconAttr, value, true) && value.resourceId != 0) {
            item.setIcon(value.resourceId)
        }
    }

    /** Tints the item's icon, if it has one, with the colour the theme gives [colorAttr]. */
    @JvmStatic
    fun tintIcon(item: MenuItem, context: Context, colorAttr: Int) {
        item.icon?.mutate()?.setTint(ContextColorHelper.resolveColor(context, colorAttr))
    }
}
