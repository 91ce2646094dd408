/*
 * Pairs the remaining Pro-trial requests with their limit; EMPTY sets both leftCount and limit to
 * zero.
 */
package com.yandex.quark.alice

data class AliceProTrialRequestsState(
    val leftCount: Long,
    val limit: Long,
) {
    companion object {
        val EMPTY = AliceProTrialRequestsState(0, 0)
    }
}
