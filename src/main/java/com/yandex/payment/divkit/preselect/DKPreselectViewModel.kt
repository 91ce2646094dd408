package com.yandex.payment.divkit.preselect

import androidx.lifecycle.ViewModel
import unnamed.PaymentEventReporter
import unnamed.FetchSelectMethodUseCase
import unnamed.PaymentFacade
import unnamed.StringResolver

/**
 * The server-driven preselect screen's view model, as PaymentFlow builds it. No first-commit file
 * reads a member of it (the screen that would is not in the tree), so it only holds what it is
 * built with.
 */
class DKPreselectViewModel(
    val fetchSelectMethodUsecase: FetchSelectMethodUseCase,
    val eventReporter: PaymentEventReporter,
    val resourceProvider: StringResolver,
    val paymentApi: PaymentFacade,
) : ViewModel()
