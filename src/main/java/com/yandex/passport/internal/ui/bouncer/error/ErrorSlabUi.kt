/*
 * Builds the error screen's views eagerly as properties, so the slabs can set their text,
 * visibility and clicks directly. createView only stacks those views top to bottom in a vertical
 * LinearLayout inside a ConstraintLayout.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evraro.visum.ui.LayoutUi
import com.yandex.passport.R
import unnamed.ContextOwner

/**
 * The bouncer's error screen (ErrorSlab, WrongAccountSlab): a toolbar with its close button, the
 * message, the details (time, application, error, device id) and a button that copies them.
 */
internal class ErrorSlabUi(activity: Activity) : LayoutUi<ConstraintLayout>(activity) {

    class Toolbar(val closeButton: Button)

    class Details(
        val timeText: TextView,
        val applicationText: TextView,
        val errorText: TextView,
        val identifierText: TextView,
    )

    /**
     * The close and copy buttons get fixed ids and their labels from resources. The message and
     * detail texts are left empty for the slab to fill.
     */
    val toolbar = Toolbar(Button(activity).apply {
        id = R.id.passport_error_slab_close
        setText(R.string.passport_bouncer_close)
    })

    val messageText = TextView(activity)

    val details = Details(TextView(activity), TextView(activity), TextView(activity), TextView(activity))

    val copyButton = Button(activity).apply {
        id = R.id.passport_error_slab_copy
        setText(R.string.passport_error_slab_copy_text)
    }

    /**
     * An Android view can have only one parent, so these views can go into one layout only.
     * BouncerActivity therefore builds a separate ErrorSlabUi for ErrorSlab and for
     * WrongAccountSlab.
     */
    override fun ContextOwner.createView(): ConstraintLayout = ConstraintLayout(ctx).apply {
        addView(LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar.closeButton)
            addView(messageText)
            // The four detail lines appear in the order time, application, error, identifier,
            // below the message and above the copy button.
            with(details) { listOf(timeText, applicationText, errorText, identifierText).forEach { addView(it) } }
            addView(copyButton)
        })
    }
}
