/*
 * Creates the card input view and the card scanner view for the payment UI. Each view is built on
 * a ContextThemeWrapper around the caller's context with the stored theme resource, so both views
 * are styled by that theme whatever theme the caller's context carries. The card input view is
 * fully configured by setup before it is returned.
 */
package unnamed

import android.content.Context
import android.view.ContextThemeWrapper
import com.yandex.payment.sdk.core.data.CardValidationConfig
import com.yandex.payment.sdk.ui.CardInputMode
import com.yandex.payment.sdk.ui.view.card.CardInputViewImpl

class CardInputViewFactory(private val mTheme: Int) : CardInputFactory {
    override fun createCardInput(
            context: Context,
            mode: CardInputMode,
            validationConfig: CardValidationConfig,
            cardScanner: CardScanner?,
            eventReporter: PaymentEventReporter,
            enableDebranding: Boolean,
    ): com.yandex.payment.sdk.ui.CardInput {
        // setup runs inside also, so the caller receives a view that already has its mode,
        // validation rules, optional scanner, reporter and debranding flag.
        return CardInputViewImpl(ContextThemeWrapper(context, mTheme)).also {
            it.setup(
                    mode,
                    validationConfig,
                    cardScanner,
                    eventReporter,
                    enableDebranding
            )
        }
    }

    override fun createCardScanner(context: Context): CardScannerView {
        return CardScannerViewImpl(ContextThemeWrapper(context, mTheme))
    }
}
