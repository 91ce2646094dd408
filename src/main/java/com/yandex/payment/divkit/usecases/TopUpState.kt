/*
 * Says whether a top-up is needed and, when it is, carries the sum.
 */
package com.yandex.payment.divkit.usecases

import unnamed.SumToTopUp

sealed class TopUpState {
    object NoTopUp : TopUpState()

    class TopUpRequired(val sumToTopUp: SumToTopUp) : TopUpState()
}
