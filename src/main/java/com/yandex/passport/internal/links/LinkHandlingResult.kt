package com.yandex.passport.internal.links

import android.net.Uri
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.report.reporters.LinkHandlingReporter

/** What a handled deeplink leads to: the link's target [uri] and the browser that sent it. */
internal sealed class LinkHandlingResult {
    abstract val uri: Uri
    abstract val browserName: String?

    /** A payment page (its host checked) with the account to pay with, if any. */
    data class PayUrl(
        override val uri: Uri,
        val account: MasterAccount?,
        val paySessionId: String,
        override val browserName: String?
    ) : LinkHandlingResult()

    /** A QR sign-in confirmation for the current account. */
    data class AuthQr(
        val pusherUri: Uri,
        val currentAccount: MasterAccount?,
        val ssoBrowserName: String?
    ) : LinkHandlingResult() {
        override val uri: Uri get() = pusherUri
        override val browserName: String? get() = ssoBrowserName
    }

    /** A browser's sign-in without a QR code, for the current account. */
    data class QrWithoutQr(
        val pusherUri: Uri,
        val currentAccount: MasterAccount?,
        val ssoBrowserName: String?
    ) : LinkHandlingResult() {
        override val uri: Uri get() = pusherUri
        override val browserName: String? get() = ssoBrowserName
    }

    /** A browser's sign-in without a QR code, its account already chosen (and where it came from). */
    data class QrWithoutQrResolved(
        val pusherUri: Uri,
        val account: MasterAccount?,
        val ssoBrowserName: String?,
        val uidFrom: LinkHandlingReporter.UidFrom
    ) : LinkHandlingResult() {
        override val uri: Uri get() = pusherUri
        override val browserName: String? get() = ssoBrowserName
    }
}
