/*
 * Builds the billing errors raised by the payment flow. Each error pairs an error kind and the
 * side that triggered it with the response status and a readable message. The companion's factory
 * functions fill those four values, and the two describe helpers format mobile-backend and Diehard
 * responses into the message text. Errors raised before any response exists pass a null status.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.YSError
import unnamed.ErrorKindMapper

class BillingServiceError(
        kind: ExternalErrorKind,
        trigger: ExternalErrorTrigger,
        status: String?, message: String
) : ExternalConvertibleError(kind, trigger, null, status, message) {

    /**
     * The companion is internal; factory returns this same object, so factory.noEmail() and
     * noEmail() are the same call.
     */
    internal companion object BillingServiceErrorFactory {
        /** The factory itself, the name its callers reach it under. */
        val factory get() = this

        /**
         * A missing code or description prints as the text null; for example, status failed, code
         * null, desc x gives <MobileBackendResponse: status - failed, code - null, desc - x>.
         */
        private fun describeMobileResponse(response: CheckMobilePaymentResponse): String {
            return "<MobileBackendResponse: status - ${response.status}, code - ${response.statusCode ?: "null"}, desc - ${response.statusDescription ?: "null"}>"
        }

        /**
         * Uses the same layout as the mobile description, tagged as a Diehard response.
         */
        private fun describeDiehardResponse(response: DiehardResponse): String {
            return "<DiehardResponse: status - ${response.status}, code - ${response.statusCode ?: "null"}, desc - ${response.statusDescription ?: "null"}>"
        }

        /**
         * Reported as an internal error blamed on the mobile backend.
         */
        fun mobileChallengeFailed(response: CheckMobilePaymentResponse): BillingServiceError {
            return BillingServiceError(
                    ExternalErrorKind.internal_error,
                    ExternalErrorTrigger.mobile_backend,
                    response.status,
                    "Challenge failed, response : ${describeMobileResponse(response)}"
            )
        }

        /**
         * A YSError contributes its message, and any other value contributes toString(). The
         * failure is classed as fail_3ds and triggered inside the SDK, not by Diehard.
         */
        fun threeDsChallengeFailed(response: CheckPaymentResponse, error: Any): BillingServiceError {
            val errorMessage = if (error is YSError) {
                error.message
            } else {
                error.toString()
            }
            return BillingServiceError(
                    ExternalErrorKind.fail_3ds,
                    ExternalErrorTrigger.internal_sdk,
                    response.status,
                    "Failed to handle 3ds challenge for response: ${describeDiehardResponse(response)}, error: \"$errorMessage"
            )
        }

        /**
         * A bad URL from Diehard is classed as a 3DS failure; the message quotes both the value
         * and the property it came from.
         */
        fun invalidUrlDiehard(value: String, property: String, response: CheckPaymentResponse): BillingServiceError {
            return BillingServiceError(
                    ExternalErrorKind.fail_3ds,
                    ExternalErrorTrigger.diehard,
                    response.status,
                    "Invalid url \"$value\" for property \"$property\" in response: ${describeDiehardResponse(response)}"
            )
        }

        /**
         * Follows the same error-text rule as threeDsChallengeFailed, but is classed as an
         * internal error for a mobile backend response.
         */
        fun challengeFailed(response: CheckMobilePaymentResponse, error: Any): BillingServiceError {
            val errorMessage = if (error is YSError) {
                error.message
            } else {
                error.toString()
            }
            return BillingServiceError(
                    ExternalErrorKind.internal_error,
                    ExternalErrorTrigger.internal_sdk,
                    response.status,
                    "Failed to handle challenge for response: ${describeMobileResponse(response)}, error: \"$errorMessage"
            )
        }

        /**
         * Unlike invalidUrlDiehard, the trigger here is the mobile backend, though the kind is
         * still fail_3ds.
         */
        fun invalidUrlMobile(value: String, property: String, response: CheckMobilePaymentResponse): BillingServiceError {
            return BillingServiceError(
                    ExternalErrorKind.fail_3ds,
                    ExternalErrorTrigger.mobile_backend,
                    response.status,
                    "Invalid url \"$value\" for property \"$property\" in response: ${describeMobileResponse(response)}"
            )
        }

        /**
         * Carries kind undefined_challenge, which callers can tell apart from plain internal
         * errors.
         */
        fun undefinedChallengeMethod(response: CheckMobilePaymentResponse): BillingServiceError {
            return BillingServiceError(
                    ExternalErrorKind.undefined_challenge,
                    ExternalErrorTrigger.mobile_backend,
                    response.status,
                    "Undefined challenge method: ${describeMobileResponse(response)}"
            )
        }

        fun undefinedPaymentStatus(response: CheckMobilePaymentResponse): BillingServiceError {
            return BillingServiceError(
                    ExternalErrorKind.internal_error,
                    ExternalErrorTrigger.mobile_backend,
                    response.status,
                    "Undefined check payment status: ${describeMobileResponse(response)}"
            )
        }

        /**
         * No response exists here, so the status is null.
         */
        fun noEmail(): BillingServiceError {
            return BillingServiceError(
                    ExternalErrorKind.no_email,
                    ExternalErrorTrigger.internal_sdk,
                    null,
                    "Unable to perform payment: email was not provided."
            )
        }

        fun paymentNotInitialized(): BillingServiceError {
            return BillingServiceError(
                    ExternalErrorKind.internal_error,
                    ExternalErrorTrigger.internal_sdk,
                    null,
                    "Unable to perform payment: payment is not initialized."
            )
        }

        /**
         * This is the only factory with kind payment_failed_but_new_attempt_allowed, which tells
         * callers another attempt may be made; the message omits the response details.
         */
        fun paymentFailedNewAttemptAllowed(response: CheckMobilePaymentResponse): BillingServiceError {
            return BillingServiceError(
                    ExternalErrorKind.payment_failed_but_new_attempt_allowed,
                    ExternalErrorTrigger.mobile_backend,
                    response.status,
                    "Payment failed but new attempt allowed"
            )
        }

        /**
         * The kind is not fixed: ErrorKindMapper derives it from the response, while the trigger
         * is always diehard.
         */
        fun undefinedDiehardPaymentStatus(response: CheckPaymentResponse): BillingServiceError {
            return BillingServiceError(
                    ErrorKindMapper.fromResponse(response),
                    ExternalErrorTrigger.diehard,
                    response.status,
                    "Undefined check payment status: ${describeDiehardResponse(response)}"
            )
        }

        /**
         * The status here is the raw string that could not be converted, and it is also copied
         * into the message.
         */
        fun unconvertibleStatus(status: String): BillingServiceError {
            return BillingServiceError(
                    ExternalErrorKind.internal_error,
                    ExternalErrorTrigger.internal_sdk,
                    status,
                    "Unable to convert status $status to PollingResult"
            )
        }

        /**
         * Kind warning from the mobile backend; a null response message becomes an empty message.
         */
        fun warningFromSupply(response: MobileSupplyPaymentResponse): BillingServiceError {
            return BillingServiceError(
                    ExternalErrorKind.warning,
                    ExternalErrorTrigger.mobile_backend,
                    response.status,
                    response.message ?: ""
            )
        }
    }
}
