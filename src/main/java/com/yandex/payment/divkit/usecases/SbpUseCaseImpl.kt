/*
 * Supplies the SBP bank list and starts SBP token binding and bank payments. getBanksFlow reads a
 * saved last-used bank from SharedPreferences, asks the payment facade for banks and emits them as
 * items, with that bank flagged by a matching scheme. The binding and payment methods each call
 * sbpAppOpener.prepare() first, then hand their results to the caller inside
 * sbpAppOpener.reportProcessor. cancelBinding forwards to the facade's binding API and release to
 * the coordinator.
 */
package com.yandex.payment.divkit.usecases

import android.content.SharedPreferences
import android.net.Uri
import com.yandex.payment.divkit.sbp.SbpAppOpener
import com.yandex.payment.sdk.core.data.BoundSbpToken
import com.yandex.payment.sdk.core.data.PaymentKitError
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import unnamed.Outcome
import unnamed.PaymentCallback
import unnamed.PaymentEmailAuth
import unnamed.PaymentFacade
import unnamed.PaymentResult
import unnamed.BankApp as SbpBank
import unnamed.SbpBankItem
import unnamed.SbpUseCase

internal class SbpUseCaseImpl(
    private val sbpPayCoordinator: PaymentEmailAuth,
    private val paymentApi: PaymentFacade,
    private val sharedPreferences: SharedPreferences,
    private val sbpAppOpener: SbpAppOpener,
) : SbpUseCase {

    /**
     * Every collection rereads the saved bank and issues a new loadBoundCards request; whichever
     * callback fires sends a single Value or Error, and the flow stays open until it is cancelled.
     */
    override fun getBanksFlow(): Flow<Outcome<List<SbpBankItem>>> =
        channelFlow {
            val lastUsedBank = readLastUsedBank()
            paymentApi.loadBoundCards(object : PaymentCallback<List<SbpBank.Full>, PaymentKitError> {

                override fun onSuccess(value: List<SbpBank.Full>) {
                    // Only banks whose scheme equals the saved one get isLastUsedBank: with stored
                    // scheme "a" and banks "a" and "b", just the first is flagged, and with no
                    // saved bank none are.
                    val boundBanks = value.map { bank ->
                        SbpBankItem(name = bank.name, logoUri = bank.iconUri.toString(), scheme = bank.scheme,
                            isLastUsedBank = lastUsedBank?.scheme == bank.scheme, needInstallApp = false,
                            webClientUri = bank.webClientUrl, isWebClientActive = bank.isWebClientActive)
                    }
                    // trySend does not suspend, so it can be called from this plain callback.
                    trySend(Outcome.Value(boundBanks))
                }

                override fun onError(error: PaymentKitError) {
                    trySend(Outcome.Error(error))
                }
            })
            // Keeps the flow open until the collector cancels it.
            awaitClose { }
        }

    /**
     * Returns null unless name, scheme, icon URI and web client URI are all stored; only the web
     * client flag falls back to false when missing.
     */
    private fun readLastUsedBank(): SbpBank.Full? {
        val bankName = sharedPreferences.getString(KEY_LAST_USED_BANK_NAME, null)
            ?: return null
        val scheme = sharedPreferences.getString(KEY_LAST_USED_BANK_SCHEME, null) ?: return null
        val logoUri = sharedPreferences.getString(KEY_LAST_USED_BANK_ICON_URI, null) ?: return null
        val webClientUri =
            sharedPreferences.getString(KEY_LAST_USED_BANK_WEB_CLIENT_URI, null) ?: return null
        val isWebClientActive =
            sharedPreferences.getBoolean(KEY_LAST_USED_BANK_IS_WEB_CLIENT_ACTIVE, false)
        return SbpBank.Full(
            bankName,
            scheme,
            Uri.parse(logoUri),
            webClientUri,
            isWebClientActive
        )
    }

    /**
     * Cancels through the facade's card binding API, the same API that bindSbpTokenAndPay uses.
     */
    override fun cancelBinding() {
        paymentApi.getCardBindingApi().cancel()
    }

    /**
     * Clears the coordinator used by payWithNewBankToken and payWithBank.
     */
    override fun release() {
        sbpPayCoordinator.clear()
    }

    override suspend fun bindSbpTokenAndPay(
        redirectUrl: String,
        callbacks: (PaymentResult) -> Unit,
        completion: PaymentCallback<BoundSbpToken, PaymentKitError>,
    ) {
        // prepare() runs before the request is issued. The completion callback is passed on
        // unwrapped, so only per-payment results go through reportProcessor.
        sbpAppOpener.prepare()
        // The per-payment callback runs inside sbpAppOpener.reportProcessor after prepare(). A
        // null qrcId is sent as an empty string.
        paymentApi.getCardBindingApi()
            .bindSbpToken(redirectUrl, { paymentResult ->
                sbpAppOpener.reportProcessor {
                    callbacks(
                        PaymentResult.Sbp(paymentResult.formUrl, paymentResult.qrcId ?: "")
                    )
                }
            }, completion)
    }

    override suspend fun payWithNewBankToken(userEmail: String?, callbacks: (Outcome<PaymentResult>) -> Unit) {
        sbpAppOpener.prepare()
        // payWithNewBankToken goes through resendCode, while payWithBank uses sendCode. Both route each outcome
        // through reportProcessor.
        sbpPayCoordinator.resendCode(userEmail, object : PaymentCallback<PaymentResult, PaymentKitError> {
            override fun onError(error: PaymentKitError) {
                // Errors reach the caller as Outcome.Error rather than through a separate
                // callback.
                sbpAppOpener.reportProcessor { callbacks(Outcome.Error(error)) }
            }

            override fun onSuccess(value: PaymentResult) {
                sbpAppOpener.reportProcessor { callbacks(Outcome.Value(value)) }
            }

        })
    }

    override suspend fun payWithBank(userEmail: String?, callbacks: (Outcome<PaymentResult>) -> Unit) {
        sbpAppOpener.prepare()
        sbpPayCoordinator.sendCode(userEmail, object : PaymentCallback<PaymentResult, PaymentKitError> {
            override fun onError(error: PaymentKitError) {
                // A failed sendCode reaches the caller as Outcome.Error, after prepare() has
                // already run.
                sbpAppOpener.reportProcessor { callbacks(Outcome.Error(error)) }
            }

            override fun onSuccess(value: PaymentResult) {
                sbpAppOpener.reportProcessor { callbacks(Outcome.Value(value)) }
            }

        })

    }

    /**
     * SharedPreferences keys for the last-used bank; in this class they are only read, in
     * readLastUsedBank.
     */
    private companion object {
        const val KEY_LAST_USED_BANK_NAME = "com.yandex.payment.LAST_USED_BANK_NAME"
        const val KEY_LAST_USED_BANK_SCHEME = "com.yandex.payment.LAST_USED_BANK_SCHEME"
        const val KEY_LAST_USED_BANK_ICON_URI = "com.yandex.payment.LAST_USED_BANK_ICON_URI"
        const val KEY_LAST_USED_BANK_WEB_CLIENT_URI = "com.yandex.payment.LAST_USED_BANK_WEB_CLIENT_URI"
        const val KEY_LAST_USED_BANK_IS_WEB_CLIENT_ACTIVE = "com.yandex.payment.LAST_USED_BANK_IS_WEB_CLIENT_ACTIVE"
    }

}
