package com.yandex.payment.divkit.select

import com.yandex.payment.sdk.core.data.PaymentMethod
import unnamed.PaymentOptionsFactory

/** The methods the select screen shows: those it has an option for (PaymentOptionsFactory). */
object PaymentMethodHelpers {
    fun isVisible(method: PaymentMethod): Boolean = PaymentOptionsFactory.item(method, null) != null

    fun visibleMethods(methods: List<PaymentMethod>): List<PaymentMethod> = methods.filter(PaymentMethodFilterOne)
}

/** The select layout's view of the options: the methods it lists and the one picked. */
interface SelectDivView {
    /** The picked option's index, or null when none is. */
    val selectedId: Int?

    fun setOptions(methods: List<PaymentMethod>)

    fun setSelectedIndex(index: Int)
}
