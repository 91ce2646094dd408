/*
 * Shows an error screen for an Error model, listing the application details, the device
 * identifier, the error type and message, and the current time. The close button posts ErrorShown
 * to the wish source. The copy button puts the shown details on the clipboard and shows a toast.
 * While bound, the slab holds an orientation client registration that onUnbind closes.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.evraro.slab.BindableSlab
import com.evraro.visum.onClick
import com.yandex.passport.R
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.Subscription
import com.yandex.passport.internal.clipboard.ClipboardController
import com.yandex.passport.internal.ui.ActivityOrientationController
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel.Error
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish.ErrorShown
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class ErrorSlab(
    override val ui: ErrorSlabUi,
    private val wishSource: BouncerWishSource,
    private val applicationDetailsProvider: ApplicationDetailsProvider,
    private val analyticalIdentifiersProvider: AnalyticalIdentifiersProvider,
    private val clipboardController: ClipboardController,
    private val activityOrientationController: ActivityOrientationController,
) : BindableSlab<ConstraintLayout, ErrorSlabUi, Error>() {

    /**
     * Set in onBind() and closed and cleared in onUnbind(). A repeated onUnbind() finds null and does nothing.
     */
    private var orientationLock: Subscription? = null

    /**
     * Fills the views from the providers and the model on each bind; a missing device id shows as
     * an empty field rather than the text null.
     */
    override suspend fun performBind(data: Error) {
        // Click handler of the toolbar button.
        ui.toolbar.closeButton.onClick {
            wishSource.postWish(ErrorShown)
        }
        ui.details.apply {
            applicationText.text = applicationDetailsProvider.details
            identifierText.text = analyticalIdentifiersProvider.identifiers.deviceId ?: ""
            errorText.text = "Error(${data.type}, ${data.message})"
            timeText.text = formatTimestamp()
        }
        // Copies the shown error details to the clipboard.
        ui.copyButton.onClick {
            // The copied text is read back from the views at click time, so it matches what the
            // screen shows.
            clipboardController.copyToClipboard("errorInfo", buildErrorDetails())
            Toast.makeText(ui.ctx, loadToastMessage(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onUnbind() {
        super.onUnbind()
        orientationLock?.close()
        orientationLock = null
    }

    override fun onBind() {
        super.onBind()
        // Registers this slab as the ERROR_SLAB client of the orientation controller; the returned
        // subscription is kept so onUnbind can close it.
        orientationLock = activityOrientationController.addClient(
            ActivityOrientationController.Client.ERROR_SLAB
        )
    }

    /**
     * Joins the four shown fields with newlines in the order time, application, error, identifier.
     */
    private fun buildErrorDetails(): String {
        return with(ui.details) {
            "${timeText.text}\n${applicationText.text}\n${errorText.text}\n${identifierText.text}"
        }
    }

    /**
     * Formats the current moment as hours:minutes, the time zone in parentheses, then
     * day.month.year, using the device's default locale.
     */
    private fun formatTimestamp(): String {
        val calendar = Calendar.getInstance()
        val date = calendar.time
        val formatter = SimpleDateFormat("HH:mm (z) dd.MM.yyyy", Locale.getDefault())
        return formatter.format(date).toString()
    }

    private fun loadToastMessage() = ui.ctx.getString(R.string.passport_error_slab_toast_text)
}
