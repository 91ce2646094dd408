/*
 * Forwards a URL to the select screen as one OpenUrl event.
 */
package com.yandex.payment.divkit.select

internal suspend fun proceedPaymentOpenUrl(model: DKSelectViewModel, url: String) {
    model.screenEvents.emit(SelectScreenEvents.OpenUrl(url))
}
