/*
 * Chains payment-method decorators into one, applying them in the order they were added, each to
 * the methods the previous one produced.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.resolve
import unnamed.ListSlices
import unnamed.PaymentMethodsDecorator
import unnamed.Promise

class PaymentMethodsCompositeDecorator : PaymentMethodsDecorator {
    private val decorators: ArrayList<PaymentMethodsDecorator> = arrayListOf()

    private fun compositeDecorate(decorators: List<PaymentMethodsDecorator>, methods: AvailableMethods): Promise<AvailableMethods> {
        // Base case: with no decorators left, the current methods are returned unchanged in a
        // resolved promise.
        if (decorators.size == 0) {
            return resolve(methods)
        } else {
            // For decorators A then B, A decorates the input first, and B then decorates A's
            // output before the returned promise resolves.
            return decorators[0].decorate(methods).flatMap({ methodsAfterDecoration ->
                val rest = ListSlices.slice(decorators, 1, decorators.size)
                return@flatMap compositeDecorate(rest, methodsAfterDecoration)
            })
        }
    }

    override fun decorate(methods: AvailableMethods): Promise<AvailableMethods> {
        return compositeDecorate(decorators, methods)
    }

    fun addDecorator(decorator: PaymentMethodsDecorator): PaymentMethodsCompositeDecorator {
        decorators.add(decorator)
        return this
    }
}
