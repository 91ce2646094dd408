/*
 * CVV screen states: idle, loading, error with title and optional subtitle resources, or paid.
 */
package com.yandex.payment.divkit.cvv_confirm

abstract class CvvConfirmState {

    object Idle : CvvConfirmState()

    data class Error(val errorTitle: Int, val errorSubtitle: Int?) : CvvConfirmState()

    object Loading : CvvConfirmState()

    data class SuccessPay(val messageRes: Int) : CvvConfirmState()
}
