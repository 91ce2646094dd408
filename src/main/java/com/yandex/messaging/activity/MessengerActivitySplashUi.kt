/*
 * Builds the custom splash layout: a FrameLayout that fills its parent 10 dp below the top, fits
 * system windows and never takes focus, with a 234 dp square logo centred in it. Its background
 * colour comes from the splashStyle theme attribute, and the controller puts the returned root
 * into the bottom sheet container.
 */
package com.yandex.messaging.activity

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.evraro.visum.layouts.FrameLayoutBuilder
import com.evraro.visum.ui.LayoutUi
import com.yandex.dsl.views.setBackgroundColorAttr
import unnamed.AttrResources
import unnamed.DisplayUtils
import unnamed.DrawableResources
import unnamed.ContextOwner
import unnamed.ViewAdder
import unnamed.wrapWithTheme

class MessengerActivitySplashUi(
    private val activity: Activity
) : LayoutUi<FrameLayout>(activity) {
    override fun ContextOwner.createView(): FrameLayout {
        val builder = FrameLayoutBuilder(this.ctx.wrapWithTheme(0), 0, 0)
        // The frame is attached to the parent only when the context is a ViewAdder.
        if (this is ViewAdder) {
            add(builder)
        }
        // The WRAP_CONTENT values given here are overwritten in apply, so the frame ends up
        // MATCH_PARENT in both directions.
        builder.layoutParams = (builder.createLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ) as FrameLayout.LayoutParams).apply {
            topMargin = DisplayUtils.dpToPxInt(10)
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // With fitsSystemWindows set, the frame can receive padding from system window insets.
        builder.fitsSystemWindows = true
        builder.isFocusable = false
        builder.isFocusableInTouchMode = false

        val style = AttrResources.splashStyle

        // Both style arguments are zero, so the factory takes its unstyled path and returns an
        // AppCompatImageView.
        val imageView = SplashImageViewFactory(builder.ctx.wrapWithTheme(0), 0, 0)
        builder.addView(imageView)
        imageView.setImageDrawable(ContextCompat.getDrawable(activity, DrawableResources.splashLogo))
        // The cast to FrameLayout.LayoutParams is what makes gravity available, and the gravity
        // centres the logo on both axes.
        imageView.layoutParams = (builder.createLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ) as FrameLayout.LayoutParams).apply {
            width = DisplayUtils.dpToPxInt(234)
            height = DisplayUtils.dpToPxInt(234)
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        }

        // The layout params were already set above, so this keeps them; the MATCH_PARENT fallback
        // applies only if they are null.
        builder.layoutParams = builder.layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The attribute is resolved against the frame's theme when the background colour is set.
        builder.setBackgroundColorAttr(style)
        return builder
    }
}
