/*
 * Builds a toolbar whose title look depends on a custom-statuses toggle. When the toggle is on,
 * the title has no compound drawables. When it is off, the title shows the status icon on its
 * left, and its text and icon tints are resolved from theme attributes. The title text is set in
 * both cases.
 */
package unnamed

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.yandex.messaging.ui.toolbar.DefaultToolbarWithTitle

class CustomStatusToolbar(
    activity: Activity,
    customStatusesFeatureToggle: LazyProvider<CustomStatusesToggle>
) : DefaultToolbarWithTitle(activity) {

    private val statusDrawable: Drawable? = ContextCompat.getDrawable(activity, DrawableResources.toolbarStatusIcon)

    init {
        // The toggle is read only once, at construction, so later changes to it do not affect this
        // toolbar.
        if (customStatusesFeatureToggle.get().isEnabled) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            // statusDrawable may be null, and then no icon is shown.
            titleView.setCompoundDrawablesWithIntrinsicBounds(statusDrawable, null, null, null)
            titleView.setTextColor(ColorStateList.valueOf(ContextColorHelper.resolveColor(activity, AttrResources.toolbarTitleTint)))
            TextViewCompat.setCompoundDrawableTintList(titleView, ColorStateList.valueOf(ContextColorHelper.resolveColor(activity, AttrResources.toolbarIconTint)))
        }

        titleView.text = activity.resources.getString(StringResources.toolbarTitle)
    }
}
