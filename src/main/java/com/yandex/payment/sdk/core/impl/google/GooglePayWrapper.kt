package com.yandex.payment.sdk.core.impl.google

import com.yandex.payment.sdk.core.data.GooglePayAllowedCardNetworks
import com.yandex.payment.sdk.core.data.GooglePayData
import com.yandex.payment.sdk.core.data.GooglePayToken
import com.yandex.payment.sdk.core.data.OrderDetails
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig
import com.yandex.xplat.common.YSError
import com.yandex.xplat.common.reject
import unnamed.GooglePayProcessing
import unnamed.Promise

/**
 * The SDK's side of Google Pay's payment sheet (a stand-in): the sheet is Play services', which this app does not
 * carry, so no token is ever given.
 */
class GooglePayWrapper internal constructor(
    private val googlePayData: GooglePayData?,
    private val libraryBuildConfig: LibraryBuildConfig,
    private val allowedCardNetworks: GooglePayAllowedCardNetworks,
) : GooglePayProcessing {
    fun requestToken(orderDetails: OrderDetails): Promise<GooglePayToken> =
        reject(YSError("Google Pay is not available: no Play services payments client"))
}
