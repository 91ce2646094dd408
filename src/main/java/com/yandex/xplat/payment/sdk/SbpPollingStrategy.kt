package com.yandex.xplat.payment.sdk

/**
 * When SBP polling resolves: on the SBP URL, or on success.
 */
internal enum class SbpPollingStrategy {
    resolveOnSbpUrl,
    resolveOnSuccess,
}
