/*
 * Adds a themed title text view to the messenger toolbar, giving it an id when it is created and
 * laying it out when configureToolbar runs, using the given margin, alignment and optional string
 * resource.
 */
package com.yandex.messaging.ui.toolbar

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.yandex.bricks.Brick
import com.yandex.dsl.views.setTextResource
import unnamed.LazyProvider
import unnamed.Styles
import unnamed.ViewAttacher
import unnamed.ViewIds
import unnamed.ViewLayoutFactory
import unnamed.dpToPx
import unnamed.wrapWithTheme

open class ToolbarWithTitleUi(
    activity: Activity,
    config: MessengerToolbarUi.Config,
    private val titleTextRes: Int? = null,
    private val titleMarginStart: Int = dpToPx(0),
    private val titleAlign: TitleAlign = TitleAlign.Start,
    backBrick: LazyProvider<out Brick>? = null
) : MessengerToolbarUi(activity, config, backBrick) {
    enum class TitleAlign {
        Start,
        Center
    }

    /**
     * The themed context makes the view take its toolbar title appearance from
     * Styles.toolbarTitle.
     */
    val titleView: TextView = AppCompatTextView(ctx.wrapWithTheme(Styles.toolbarTitle)).also { view ->
        if (ViewIds.toolbarTitle != View.NO_ID) {
            view.id = ViewIds.toolbarTitle
        }
        // A collecting UI gets to register every view it creates
        if (this is ViewAttacher) {
            attach(view)
        }
    }

    override fun ViewLayoutFactory<Toolbar.LayoutParams>.configureToolbar() {
        titleView.configure {
            layoutParams = createLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // These replace the requested wrap sizes, so the title fills the toolbar's free
                // area and only gravity places the text.
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                marginStart = titleMarginStart
            }
            gravity = when (titleAlign) {
                TitleAlign.Start -> Gravity.START or Gravity.CENTER_VERTICAL
                TitleAlign.Center -> Gravity.CENTER
            }
            // With no resource the text stays unset, and callers can fill it through titleView.
            titleTextRes?.let {
                setTextResource(it)
            }
        }
    }
}
