package com.yandex.payment.divkit

/** The layout server's names of the screens' cards (asked for as "template"). */
enum class DivTemplateNames {
    SELECT, CVV, BANK_SELECT, EXIT, SBP_LICENSE, SBP_CHALLENGER, CARD_INPUT_SCREEN, RESULT;

    fun templateName(): String = name.lowercase()
}
