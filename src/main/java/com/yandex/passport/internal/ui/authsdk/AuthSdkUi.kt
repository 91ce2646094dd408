/*
 * Shows the auth SDK error screen and builds the view that holds it. showError fills the error
 * slab's detail fields with the application details, the device id, the error message and the
 * current time, and wires its close and copy buttons. The copy button reads those texts back from
 * the slab's views, so the clipboard gets exactly what is on screen. createView places the slab's
 * root view in a frame layout that fills its parent, and showError relies on those same
 * errorSlabUi views.
 */
package com.yandex.passport.internal.ui.authsdk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.evraro.visum.layouts.FrameLayoutBuilder
import com.evraro.visum.ui.LayoutUi
import com.yandex.passport.R
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.internal.clipboard.ClipboardController
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabUi
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.evraro.visum.layouts.LinearLayoutBuilder
import unnamed.ContextOwner
import unnamed.withTheme

internal class AuthSdkUi(
    activity: Activity,
    private val errorSlabUi: ErrorSlabUi,
    private val applicationDetailsProvider: ApplicationDetailsProvider,
    private val analyticalIdentifiersProvider: AnalyticalIdentifiersProvider,
    private val clipboardController: ClipboardController,
) : LayoutUi<FrameLayout>(activity) {

    /**
     * Setting a click listener replaces the previous one, so a repeat call binds the buttons to
     * the latest onCancel.
     */
    @SuppressLint("SetTextI18n")
    fun showError(throwable: Throwable, onCancel: () -> Unit) {
        errorSlabUi.toolbar.closeButton.setOnClickListener {
            onCancel()
        }

        with(errorSlabUi.details) {
            applicationText.text = applicationDetailsProvider.details
            // With no device id the field is set to an empty string rather than left with older
            // text.
            identifierText.text = analyticalIdentifiersProvider.identifiers.deviceId ?: ""
            // A message of "timeout" shows "Error(timeout)", and a null message shows
            // "Error(null)".
            errorText.text = "Error(${throwable.message})"

            val currentTime = formatCurrentTime()
            timeText.text = currentTime
        }

        // Copies the shown error details to the clipboard
        errorSlabUi.copyButton.setOnClickListener {
            // The details text is built at click time from the views, not from the throwable.
            clipboardController.copyToClipboard("errorInfo", buildErrorDetails())
            Toast.makeText(errorSlabUi.ctx, loadToastText(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun ContextOwner.createView(): FrameLayout {
        val builder = FrameLayoutBuilder(ctx.withTheme(0), 0, 0)
        // The new frame is attached to the receiver only when the receiver is a
        // LinearLayoutBuilder.
        if (this is LinearLayoutBuilder) {
            attach(builder)
        }
        builder.addView(errorSlabUi.root)
        builder.visibility = View.VISIBLE
        val slabParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
        ) as ConstraintLayout.LayoutParams
        slabParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        slabParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        builder.layoutParams = slabParams
        val rootParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
        )
        rootParams.gravity = -1
        builder.layoutParams = rootParams
        return builder
    }

    /**
     * Formats the moment of the call as hours:minutes, the time zone in parentheses, then
     * day.month.year, using the device's default locale.
     */
    private fun formatCurrentTime(): String =
        Calendar.getInstance().time
            .let { SimpleDateFormat("HH:mm (z) dd.MM.yyyy", Locale.getDefault()).format(it) }
            .toString()

    private fun loadToastText(): String =
        errorSlabUi.ctx.getString(R.string.passport_error_slab_toast_text)

    /**
     * Joins four lines in a fixed order: time, application, error, then identifier.
     */
    private fun buildErrorDetails(): String =
        with(errorSlabUi.details) {
            "${timeText.text}\n${applicationText.text}\n${errorText.text}\n${identifierText.text}"
        }
}
