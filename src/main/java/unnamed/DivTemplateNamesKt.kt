/*
 * Maps analytics card identifiers to DivKit template names one to one, except that BIND_CARD maps
 * to CARD_INPUT_SCREEN. Any value not listed throws IllegalArgumentException, so a new analytics
 * value needs its own branch here.
 */
package unnamed

import com.yandex.payment.divkit.DivTemplateNames
import com.yandex.xplat.payment.sdk.DivCardForAnalytics

fun DivCardForAnalytics.toDivTemplateNames(): DivTemplateNames {
    return when (this) {
        DivCardForAnalytics.SELECT -> DivTemplateNames.SELECT
        DivCardForAnalytics.CVV -> DivTemplateNames.CVV
        DivCardForAnalytics.BANK_SELECT -> DivTemplateNames.BANK_SELECT
        DivCardForAnalytics.EXIT -> DivTemplateNames.EXIT
        DivCardForAnalytics.SBP_LICENSE -> DivTemplateNames.SBP_LICENSE
        DivCardForAnalytics.SBP_CHALLENGER -> DivTemplateNames.SBP_CHALLENGER
        DivCardForAnalytics.BIND_CARD -> DivTemplateNames.CARD_INPUT_SCREEN
        DivCardForAnalytics.RESULT -> DivTemplateNames.RESULT
        else -> throw IllegalArgumentException("Unsupported DivCardForAnalytics value")
    }
}
