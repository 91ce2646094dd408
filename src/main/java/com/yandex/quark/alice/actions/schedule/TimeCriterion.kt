/*
 * Serializable choice of when a scheduled action runs: at an exact UTC time, or immediately with
 * optional backoff, deadline and initial delay.
 */
package com.yandex.quark.alice.actions.schedule

import com.yandex.quark.chrono.Time
import kotlinx.serialization.Serializable

@Serializable
sealed interface TimeCriterion {
    @Serializable
    data class ExactTime(val timeInUtc: Time): TimeCriterion

    /**
     * With every field defaulted, Immediate() means no backoff policy, no override deadline and no
     * initial delay.
     */
    @Serializable
    data class Immediate(
        val backoffPolicy: BackoffPolicy = BackoffPolicy.None,
        val overrideDeadline: Time? = null,
        val initDelay: Time? = null
    ): TimeCriterion
}
