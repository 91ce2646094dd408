/*
 * Builds a full-screen vertical-or-horizontal LinearLayout whose only child is a progress
 * indicator that starts hidden. The indicator is created once with the instance, so showProgress
 * and hideProgress can toggle its visibility whenever the layout exists.
 */
package com.yandex.passport.internal.ui.sloth.plusdevices

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.evraro.visum.layouts.LinearLayoutBuilder
import com.evraro.visum.ui.LayoutUi
import com.yandex.passport.common.ui.createPassportProgressView
import unnamed.ContextOwner
import unnamed.DisplayUtils
import unnamed.withTheme

internal class ManagingPlusDevicesHelperUi(activity: Activity) : LayoutUi<LinearLayout>(activity) {

    /**
     * Created in the constructor rather than in createView so the show and hide methods always
     * refer to the same view that createView places in the layout.
     */
    private val progressView = createPassportProgressView(context = activity, bigSize = true, scale = 1f)

    override fun ContextOwner.createView(): LinearLayout {
        // The layout gets a plain themed context and no style attributes.
        val builder = LinearLayoutBuilder(ctx.withTheme(0), 0, 0)
        // Attach the new layout to the enclosing builder, if there is one
        if (this is LinearLayoutBuilder) {
            attach(builder)
        }
        // Configures the progress view inside the builder scope; it stays GONE until showProgress
        // is called.
        with(builder) { progressView {
            visibility = View.GONE
            // This sets the gravity of the container, not of the view, which centres the indicator
            // in both directions.
            builder.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            layoutParams = (builder.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as LinearLayout.LayoutParams).apply {
                // The size is 50 dp in pixels, e.g. a density of 2.0 gives 100 px for both width
                // and height.
                width = (DisplayUtils.displayMetrics.density * 50).toInt()
                height = (50 * DisplayUtils.displayMetrics.density).toInt()
            }
        } }
        // The container itself fills its parent, so the centred indicator sits in the middle of
        // the screen.
        builder.layoutParams = (builder.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as LinearLayout.LayoutParams).apply {
            width = MATCH_PARENT
            height = MATCH_PARENT
        }
        return builder
    }

    fun hideProgress() {
        progressView.visibility = View.GONE
    }
    fun showProgress() {
        progressView.visibility = View.VISIBLE
    }

}
