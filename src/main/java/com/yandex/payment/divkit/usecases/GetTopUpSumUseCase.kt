package com.yandex.payment.divkit.usecases

import java.math.BigDecimal
import unnamed.BankMoney
import unnamed.PaymentEventReporter
import unnamed.SumToTopUp

/**
 * The sum the bank card lacks to pay the order: the cost less the card's balance (a balance in
 * another currency, or none known, covers nothing); zero when the balance covers the cost.
 */
class GetTopUpSumUseCase(private val eventReporter: PaymentEventReporter) {
    operator fun invoke(cardBalance: BankMoney?, orderCost: BankMoney): SumToTopUp {
        val available = if (cardBalance != null && cardBalance.currency == orderCost.currency) cardBalance.amount else BigDecimal.ZERO
        val lacking = orderCost.amount.subtract(available)
        return if (lacking.signum() > 0) SumToTopUp(lacking, "${lacking.toPlainString()} ${orderCost.currency}") else SumToTopUp.zeroFor(orderCost.currency)
    }
}
