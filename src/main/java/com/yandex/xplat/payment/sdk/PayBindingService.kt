package com.yandex.xplat.payment.sdk

import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.xplat.common.MapJsonItem
import com.yandex.xplat.common.YSError
import com.yandex.xplat.common.reject
import unnamed.BaseRequest
import unnamed.PayerInfo
import unnamed.PaymentEventReporter
import unnamed.GooglePayBindingInfo
import unnamed.PayBinding
import unnamed.Promise

/** Binds a Google Pay token on the card backend to the payer (their OAuth token) for the merchant's service. */
open class BindGooglePayTokenRequest(
    private val token: String,
    private val serviceToken: String,
    private val googlePayToken: String,
    private val orderTag: String,
    private val regionId: Int,
) : BaseRequest() {
    override fun targetPath(): String = "bind_google_pay_token"
    override fun params(): MapJsonItem = super.params()
        .putString("token", token)
        .putString("service_token", serviceToken)
        .putString("google_pay_token", googlePayToken)
        .putString("order_tag", orderTag)
        .putInt("region_id", regionId)
}

/**
 * The payer's Google Pay tokens bound on the card backend (diehard): the binding's id comes back. A payer
 * without an OAuth token cannot bind one.
 */
class PayBindingService(
    private val payer: PayerInfo,
    private val merchant: Merchant,
    private val diehardBackendApi: DiehardBackendApi,
    private val regionId: Int,
    private val eventReporter: PaymentEventReporter,
) : PayBinding {
    override fun bindGooglePayToken(token: String, tokenId: String): Promise<GooglePayBindingInfo> {
        val oauthToken = payer.oauthToken ?: return reject(YSError("The payer has no OAuth token to bind a Google Pay token"))
        return diehardBackendApi.bindGooglePayToken(BindGooglePayTokenRequest(oauthToken, merchant.id, token, tokenId, regionId))
            .map { GooglePayBindingInfo(it.bindingId) }
    }
}
