/*
 * Builds the bouncer's progress screen as a vertical, centred LinearLayout with the progress
 * indicator above a cancel button. AbstractLoadingSlab reaches both views through LoadingViews.
 * Subclasses change the backdrop by overriding setBackground and may show the button, which starts
 * hidden.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.evraro.visum.ui.LayoutUi
import com.yandex.passport.R
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.ProgressProperties
import unnamed.ContextOwner

/**
 * The bouncer's progress screen: a progress over the screen's background and, under it, the
 * progress' cancel button (hidden until the slab shows it).
 */
internal open class LoadingUi(
    activity: Activity,
    progressProperties: ProgressProperties,
    loginProperties: LoginProperties,
    passportProperties: PassportProperties,
) : LayoutUi<LinearLayout>(activity), AbstractLoadingSlab.LoadingViews<LinearLayout> {

    /**
     * Built at construction, so a subclass's init block can change its visibility before
     * createView runs; GONE also gives it no room in the layout.
     */
    override val button: Button = Button(activity).apply {
        id = R.id.passport_bouncer_loading_cancel
        setText(R.string.passport_reg_cancel)
        visibility = View.GONE
    }

    /**
     * Made on first read, whether by createView or by the slab, and the same instance is reused
     * after that.
     */
    override val progress: View by lazy { ProgressBar(activity) }

    /** The screen's background; none by default. */
    open fun LinearLayout.setBackground() {}

    override fun ContextOwner.createView(): LinearLayout = LinearLayout(ctx).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setBackground()
        addView(progress)
        // Wrap-content width keeps the button at its text's size, where a vertical LinearLayout's
        // default params would stretch it to full width.
        addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
