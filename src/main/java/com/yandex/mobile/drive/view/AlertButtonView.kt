/*
 * A full-width tappable row that inflates its own layout. It shows a title and an optional
 * subtitle and icon, and can swap the title for a loader while busy. setTexts decides whether the
 * spacers pad a title-only row, and setLoading toggles between the title and the loader. The
 * loader view is looked up only on first use, through loaderLazy.
 */
package com.yandex.mobile.drive.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.yango.driver.beta.R
import unnamed.getDrawableFromAttribute
import unnamed.layoutInflater
import unnamed.getAttributeResourceId
import unnamed.setTextOrGone

class AlertButtonView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet) {

    init {
        context.layoutInflater.inflate(R.layout.alert_button_view, this, true)
        // The view gives itself match-parent width and wrap-content height.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    private val titleView = requireViewById<TextView>(R.id.alert_button_title)
    private val subtitleView = requireViewById<TextView>(R.id.alert_button_subtitle)
    private val iconView = requireViewById<ImageView>(R.id.alert_button_icon)
    private val topSpacer = requireViewById<Space>(R.id.alert_button_top_spacer)
    private val bottomSpacer = requireViewById<Space>(R.id.alert_button_bottom_spacer)

    /**
     * The lookup and small-progress setup are deferred until setHintColor or setLoading first
     * touches the loader.
     */
    private val loaderLazy = lazy {
        requireViewById<Loader>(R.id.alert_button_loader).apply {
            applySmallProgress()
        }
    }

    /**
     * Stored for callers together with onTap. The tap callback defaults to doing nothing.
     */
    var dismissOnTap: Boolean = true

    var onTap: (AlertButtonView) -> Unit = {}

    init {
        // Uses the theme's selectableItemBackground as the foreground to give touch feedback over
        // the whole row.
        foreground = context.getDrawableFromAttribute(TypedValue().getAttributeResourceId(context, android.R.attr.selectableItemBackground))
    }

    fun setTexts(
        topText: CharSequence,
        bottomText: CharSequence?,
        @DrawableRes iconId: Int?
    ) {
        // Spacers appear only when the title stands alone. setTexts("Ok", null, null) shows them,
        // while a subtitle or an icon removes them.
        if (bottomText != null || iconId != null) {
            hideSpacers()
        } else {
            showSpacers()
        }
        setTopTextAndIcon(topText, iconId)
        subtitleView.setTextOrGone(bottomText)
    }

    /**
     * Resolves the color resource once and applies it to both the title and the loader. This
     * creates the loader if it does not exist yet.
     */
    fun setHintColor(@ColorRes colorId: Int) {
        val color = context.getColor(colorId)
        titleView.setTextColor(color)
        loader.setColor(color)
    }

    fun setLoading(loading: Boolean) {
        if (loading) {
            loader.showDelayed()
            // The title becomes invisible rather than gone, so the row keeps its size while the
            // loader shows. Disabling the row blocks taps until loading ends.
            titleView.isInvisible = true
            isEnabled = false
        } else {
            loader.hide()
            titleView.isVisible = true
            isEnabled = true
        }
    }

    private fun hideSpacers() {
        topSpacer.isGone = true
        bottomSpacer.isGone = true
    }

    private fun showSpacers() {
        topSpacer.isVisible = true
        bottomSpacer.isVisible = true
    }

    private fun setTopText(text: CharSequence) {
        titleView.text = text
    }

    private fun setTopTextAndIcon(topText: CharSequence, iconRes: Int?) {
        setTopText(topText)
        if (iconRes != null) {
            iconView.isVisible = true
            iconView.setImageResource(iconRes)
        } else {
            iconView.isGone = true
        }
    }

    /**
     * Delegates to loaderLazy. This only works because loaderLazy is declared, and so initialized,
     * before this property.
     */
    private val loader by loaderLazy
}
