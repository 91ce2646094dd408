/*
 * Asks the select screen to close by emitting Dismiss on screenEvents.
 */
package com.yandex.payment.divkit.select

internal suspend fun proceedPaymentDismiss(model: DKSelectViewModel) {
    model.screenEvents.emit(SelectScreenEvents.Dismiss)
}
