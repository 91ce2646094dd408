/*
 * Declares the asynchronous operations of the SBP payment flow, from the redirect through the
 * challenge code and status polling to cancellation, each returning a Promise except cancel.
 */
package unnamed

import com.yandex.xplat.payment.sdk.BaseSbpResponse
import com.yandex.xplat.payment.sdk.ChallengeMethod

interface SbpApi {

    fun startRedirect(redirectUrl: String, callback: QrcRedirectListener): Promise<SbpTokenResult>

    fun confirmChallenge(
        tokenId: String,
        verificationId: String,
        guess: String,
        method: ChallengeMethod
    ): Promise<SbpVerifyResult>

    fun sendChallenge(tokenId: String, verificationId: String): Promise<ResendCodeResult>

    fun fetchStatus(tokenId: String): Promise<BaseSbpResponse>

    fun cancel()
}
