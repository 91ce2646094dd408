package com.yandex.payment.divkit.preselect

import androidx.lifecycle.ViewModel
import unnamed.EventReporter3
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
    val eventReporter: EventReporter3,
    val resourceProvider: StringResolver,
    val paymentApi: PaymentFacade,
) : ViewModel()
