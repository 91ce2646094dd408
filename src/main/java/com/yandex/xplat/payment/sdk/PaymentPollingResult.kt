/*
 * Outcome of a payment polling call: finished successfully, or still waiting for processing.
 */
package com.yandex.xplat.payment.sdk

enum class PaymentPollingResult {
    SUCCESS,
    WAIT_FOR_PROCESSING,
}
