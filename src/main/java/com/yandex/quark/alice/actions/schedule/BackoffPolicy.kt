/*
 * Sealed, serializable set of backoff options: None, or Linear and Exponential variants that each
 * carry an initial delay.
 */
package com.yandex.quark.alice.actions.schedule

import com.yandex.quark.chrono.Time
import kotlinx.serialization.Serializable

@Serializable
sealed interface BackoffPolicy {

    @Serializable
    object None : BackoffPolicy

    @Serializable
    data class Linear(
        val initDelay: Time
    ) : BackoffPolicy

    @Serializable
    data class Exponential(
        val initDelay: Time
    ) : BackoffPolicy
}
