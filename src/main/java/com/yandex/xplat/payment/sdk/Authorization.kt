/*
 * Builds an Authorization from an OAuth token and a uid that may be absent. The result either
 * resolves with an Authorization, resolves with null, or rejects with an invalid-authorization
 * error.
 */
package com.yandex.xplat.payment.sdk

import unnamed.CardNumberUtils
import unnamed.FileResult
import unnamed.PaymentSdkLogger
import unnamed.UnbindTracker

open class Authorization(
    val oauthToken: String,
    val uid: String
) {
    companion object {
        // Both values missing means no authorization; only one missing is an error
        fun create(oauthToken: String?, uid: String?): FileResult<Authorization?> {
            val oauthTokenEmpty = CardNumberUtils.isEmpty(oauthToken)
            val uidEmpty = CardNumberUtils.isEmpty(uid)

            return when {
                oauthTokenEmpty && uidEmpty ->
                    UnbindTracker.resolved(null)

                // When there is a uid but no token, the error message goes to PaymentSdkLogger
                // before the rejected result is returned. The next branch does the same for a
                // token without a uid.
                oauthTokenEmpty && !uidEmpty -> {
                    val err = MobileBackendInvalidAuthorizationError.missingOauthToken()
                    PaymentSdkLogger.log(err.message)
                    UnbindTracker.rejected(err)
                }

                !oauthTokenEmpty && uidEmpty -> {
                    val err = MobileBackendInvalidAuthorizationError.missingUid()
                    PaymentSdkLogger.log(err.message)
                    UnbindTracker.rejected(err)
                }

                else -> UnbindTracker.resolved(Authorization(oauthToken!!, uid!!))
            }
        }
    }
}
