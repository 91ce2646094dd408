package unnamed

import android.content.Context
import com.yandex.payment.sdk.core.data.CardValidationConfig
import com.yandex.payment.sdk.ui.CardInput
import com.yandex.payment.sdk.ui.CardInputMode

/**
 * Builds the card entry view and the camera card scanner's view from a Context.
 */
interface CardInputFactory {
    fun createCardInput(
        context: Context,
        mode: CardInputMode,
        validationConfig: CardValidationConfig,
        cardScanner: CardScanner?,
        eventReporter: PaymentEventReporter,
        enableDebranding: Boolean,
    ): CardInput

    fun createCardScanner(context: Context): CardScannerView
}
