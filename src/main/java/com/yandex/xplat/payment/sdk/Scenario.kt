package com.yandex.xplat.payment.sdk

/**
 * Сценарий работы с картой: оплата новой картой или привязка карты.
 */
enum class Scenario(private val value: String) {
    NEW_CARD_PAY("NewCardPay"),
    CARD_BIND("CardBind");

    /**
     * Stringifies to "NewCardPay" or "CardBind", not the constant name.
     */
    override fun toString(): String {
        return value
    }
}
