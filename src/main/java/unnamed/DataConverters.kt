package unnamed

import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer

/** The SDK's public payer and merchant as the cross-platform services take them. */
object DataConverters {
    fun toPayerInfo(payer: Payer): PayerInfo = PayerInfo(payer.oauthToken, payer.uid, payer.email)

    fun toMerchantInfo(merchant: Merchant): Merchant = merchant
}
