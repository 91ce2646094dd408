/*
 * Names the card payment systems and gives, for each one, the card number lengths and the CVV
 * length that a card form is checked against.
 */
package com.yandex.xplat.payment.sdk

enum class CardPaymentSystem {
    AmericanExpress, DinersClub, DiscoverCard, JCB, HUMO, Maestro, MasterCard, MIR, UnionPay, Uzcard, Visa, VisaElectron, Unknown,
}

/**
 * Per payment system: the card number lengths it issues and the CVV length (0 where the card has
 * none; MIR cards may go without CVV when noCvvMirEnabled).
 */
class CardValidationRules(val lengths: List<Int>, val length: Int) {
    companion object {
        /**
         * The flag only affects MIR. For example, MIR with noCvvMirEnabled gives CVV length 0, and
         * without it gives 3.
         */
        fun forPaymentSystem(paymentSystem: CardPaymentSystem, noCvvMirEnabled: Boolean = false): CardValidationRules =
            when (paymentSystem) {
                CardPaymentSystem.AmericanExpress -> CardValidationRules(listOf(15), 4)
                CardPaymentSystem.DinersClub -> CardValidationRules(listOf(14, 16), 3)
                CardPaymentSystem.DiscoverCard -> CardValidationRules(listOf(16, 19), 3)
                CardPaymentSystem.JCB -> CardValidationRules(listOf(16), 3)
                // HUMO and Uzcard always have CVV length 0, whatever the flag.
                CardPaymentSystem.HUMO -> CardValidationRules(listOf(16), 0)
                // Maestro and Unknown accept every length from 12 to 19, so a card whose system is
                // not recognised is only rejected for length outside that range.
                CardPaymentSystem.Maestro -> CardValidationRules((12..19).toList(), 3)
                CardPaymentSystem.MasterCard -> CardValidationRules(listOf(16), 3)
                CardPaymentSystem.MIR -> CardValidationRules((16..19).toList(), if (noCvvMirEnabled) 0 else 3)
                CardPaymentSystem.UnionPay -> CardValidationRules((16..19).toList(), 3)
                CardPaymentSystem.Uzcard -> CardValidationRules(listOf(16), 0)
                CardPaymentSystem.Visa -> CardValidationRules(listOf(13, 16, 19), 3)
                CardPaymentSystem.VisaElectron -> CardValidationRules(listOf(16), 3)
                CardPaymentSystem.Unknown -> CardValidationRules((12..19).toList(), 3)
            }
    }
}
