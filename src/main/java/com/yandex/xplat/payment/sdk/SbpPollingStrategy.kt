/*
 * Names the two SBP polling modes that callers can choose between.
 */
package com.yandex.xplat.payment.sdk

enum class SbpPollingStrategy {
    resolveOnSbpUrl,
    resolveOnSuccess,
}
