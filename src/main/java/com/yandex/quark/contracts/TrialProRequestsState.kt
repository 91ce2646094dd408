/*
 * Either Disabled, or Enabled and carrying an AliceProSubscriptionOptionsOpener.
 */
package com.yandex.quark.contracts

sealed interface TrialProRequestsState {

    object Disabled : TrialProRequestsState

    data class Enabled(
        val subscriptionOptionsOpener: AliceProSubscriptionOptionsOpener
    ) : TrialProRequestsState
}
