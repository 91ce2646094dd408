/*
 * Models which Alice model is active: Unknown, Pro, or Base carrying Pro-trial request counts.
 */
package com.yandex.quark.alice

sealed interface AliceModel {
    object Unknown : AliceModel
    object Pro : AliceModel
    /**
     * Both trial counts default to NO_PRO_TRIAL_REQUESTS_COUNT, which is zero.
     */
    data class Base(
        val trialProRequestsLeft: Long = NO_PRO_TRIAL_REQUESTS_COUNT,
        val trialProRequestsLimit: Long = NO_PRO_TRIAL_REQUESTS_COUNT,
    ) : AliceModel

    companion object {
        const val NO_PRO_TRIAL_REQUESTS_COUNT = 0L
    }
}
