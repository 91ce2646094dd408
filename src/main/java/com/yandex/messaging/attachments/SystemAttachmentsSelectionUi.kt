/*
 * Builds a vertical stack of four full-width text buttons whose labels come from StringResources:
 * take photo, capture video, open gallery and cancel. Each button is created when the ui is
 * constructed, through its own TextViewFactory and a context themed with
 * Styles.selectionButtonTheme. createView then builds a LinearLayoutBuilder, sets it vertical and
 * adds the buttons in that order, giving each MATCH_PARENT width and WRAP_CONTENT height. The
 * buttons are public vals, so code holding the ui can reach each one directly.
 */
package com.yandex.messaging.attachments

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import com.evraro.visum.layouts.LinearLayoutBuilder
import com.evraro.visum.ui.LayoutUi
import com.yandex.dsl.views.horizontalPadding
import com.yandex.dsl.views.setTextResource
import unnamed.ContextOwner
import unnamed.DisplayUtils
import unnamed.StringResources
import unnamed.ThreeArgFunction
import unnamed.Styles
import unnamed.ViewAdder
import unnamed.wrapWithTheme

class SystemAttachmentsSelectionUi(activity: Activity) : LayoutUi<LinearLayout>(activity) {

    /**
     * Set up as a button when the ui is constructed: clickable and focusable, with 24 dp of
     * horizontal padding converted to pixels for the screen density, and text centred vertically.
     */
    val takePhotoButton = (textView(TextViewFactory1_1.instance).apply {
        isClickable = true
        isFocusable = true
        horizontalPadding = DisplayUtils.dpToPxInt(24)
        gravity = Gravity.CENTER_VERTICAL
        setTextResource(StringResources.takePhotoText)
    })

    /**
     * Set up the same way as takePhotoButton; only the factory and the label differ.
     */
    val captureVideoButton = (textView(TextViewFactory2_1.instance).apply {
        isClickable = true
        isFocusable = true
        horizontalPadding = DisplayUtils.dpToPxInt(24)
        gravity = Gravity.CENTER_VERTICAL
        setTextResource(StringResources.captureVideoText)
    })

    /**
     * Set up the same way as takePhotoButton, with its own factory and the gallery label.
     */
    val openGalleryButton  = (textView(TextViewFactory3_1.instance).apply {
        isClickable = true
        isFocusable = true
        horizontalPadding = DisplayUtils.dpToPxInt(24)
        gravity = Gravity.CENTER_VERTICAL
        setTextResource(StringResources.openGalleryText)
    })

    /**
     * Set up the same way as takePhotoButton, with its own factory and the cancel label.
     */
    val cancelButton = (textView(TextViewFactory4_1.instance).apply {
        isClickable = true
        isFocusable = true
        horizontalPadding = DisplayUtils.dpToPxInt(24)
        gravity = Gravity.CENTER_VERTICAL
        setTextResource(StringResources.cancelText)
    })

    override fun ContextOwner.createView(): LinearLayout {
        val context = this.ctx.wrapWithTheme(0)
        val builder = LinearLayoutBuilder(context, 0, 0)
        // The layout joins the parent it is made in (if any) before its orientation and children are set.
        if (this is ViewAdder) {
            this.add(builder)
        }
        // Children stack top to bottom in addChild order, so reordering these four calls reorders
        // the buttons on screen.
        builder.orientation = LinearLayout.VERTICAL
        // Each lambda passes the added button to its own layout helper.
        builder.addChild(takePhotoButton) {
            builder.layoutTakePhotoButton(it)
        }
        builder.addChild(captureVideoButton) {
            builder.layoutCaptureVideoButton(it)
        }
        builder.addChild(openGalleryButton) {
            builder.layoutOpenGalleryButton(it)
        }
        builder.addChild(cancelButton) {
            builder.layoutCancelButton(it)
        }
        return builder
    }

    private fun LinearLayoutBuilder.layoutTakePhotoButton(view: TextView) {
        // The builder's params are cast to LinearLayout.LayoutParams, and the cast throws if they
        // are another type. Width is then overridden to MATCH_PARENT, so the row spans the layout
        // while its height follows the text and padding.
        view.layoutParams = (createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as LinearLayout.LayoutParams).apply {
            width = MATCH_PARENT
            height = WRAP_CONTENT
        }
    }

    /**
     * Same params as layoutTakePhotoButton; because each button has its own helper, one button's
     * sizing can change without touching the others.
     */
    private fun LinearLayoutBuilder.layoutCaptureVideoButton(view: TextView) {
        view.layoutParams = (createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as LinearLayout.LayoutParams).apply {
            width = MATCH_PARENT
            height = WRAP_CONTENT
        }
    }

    /**
     * Same params as layoutTakePhotoButton, applied to the gallery button.
     */
    private fun LinearLayoutBuilder.layoutOpenGalleryButton(view: TextView) {
        view.layoutParams = (createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as LinearLayout.LayoutParams).apply {
            width = MATCH_PARENT
            height = WRAP_CONTENT
        }
    }

    /**
     * Same params as layoutTakePhotoButton, applied to the cancel button.
     */
    private fun LinearLayoutBuilder.layoutCancelButton(view: TextView) {
        view.layoutParams = (createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as LinearLayout.LayoutParams).apply {
            width = MATCH_PARENT
            height = WRAP_CONTENT
        }
    }

    // Creates a themed text view through the factory and adds it to this ui if it takes views.
    private fun textView(factory: ThreeArgFunction): TextView {
        // Every button shares this button theme, while createView wraps its own context separately
        // for the container.
        val context = ctx.wrapWithTheme(Styles.selectionButtonTheme)
        // Passing 0 for both style values makes the factory take its unstyled path, which yields
        // an AppCompatTextView.
        val view = factory.invoke(context, 0, 0) as View
        val self: Any = this
        // Decided at runtime: the view is registered here only when the ui object itself
        // implements ViewAdder.
        if (self is ViewAdder) {
            self.add(view)
        }
        // The cast holds because the factory's unstyled path for TextView builds an
        // AppCompatTextView, which is a TextView subclass.
        return view as TextView
    }
}
