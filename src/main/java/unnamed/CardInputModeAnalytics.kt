package unnamed

import com.yandex.payment.sdk.ui.CardInputMode
import com.yandex.xplat.payment.sdk.CardInputModeForAnalytics

/** The card form's mode as the analytics events name it. */
fun CardInputMode.toAnalyticsMode(): CardInputModeForAnalytics = when (this) {
    CardInputMode.BindOnly -> CardInputModeForAnalytics.BIND_ONLY
    CardInputMode.PayAndBind -> CardInputModeForAnalytics.PAY_AND_BIND
}
