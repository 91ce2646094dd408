/*
 * Turns a payment check response into an error kind, chosen by the response's status code.
 */
package unnamed

import com.yandex.xplat.payment.sdk.CheckPaymentResponse
import com.yandex.xplat.payment.sdk.ExternalErrorKind

/** The error kind a diehard payment status stands for. */
object ErrorKindMapper {
    /**
     * For example, "not_enough_funds" maps to a new attempt being allowed, "fail_3ds" maps to
     * fail_3ds, and any other status maps to internal_error.
     */
    fun fromResponse(response: CheckPaymentResponse): ExternalErrorKind = when (response.statusCode) {
        "authorization_reject", "not_enough_funds", "limit_exceeded" -> ExternalErrorKind.payment_failed_but_new_attempt_allowed
        "fail_3ds" -> ExternalErrorKind.fail_3ds
        else -> ExternalErrorKind.internal_error
    }
}
