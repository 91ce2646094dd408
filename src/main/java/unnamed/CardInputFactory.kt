package unnamed

import android.content.Context
import com.yandex.payment.sdk.core.data.CardValidationConfig
import com.yandex.payment.sdk.ui.CardInput
import com.yandex.payment.sdk.ui.CardInputMode

/**
 * Builds the card entry view and the payment component from a Context.
 */
interface CardInputFactory {
    fun createCardInput(
        context: Context,
        mode: CardInputMode,
        validationConfig: CardValidationConfig,
        cardScanner: CardScanner2,
        eventReporter: EventReporter3,
        enableDebranding: Boolean,
    ): CardInput

    fun createComponent(context: Context): PaymentComponent
}
