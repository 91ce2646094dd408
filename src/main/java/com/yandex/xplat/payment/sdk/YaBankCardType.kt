package com.yandex.xplat.payment.sdk

/** The bank's card kinds, by the names `parseYaBankCardType` reads them under. */
enum class YaBankCardType {
    YANDEX_BANK_PLUS_CARD, YANDEX_BANK_PRO_CARD, YANDEX_BANK_CREDIT_LIMIT_CARD,
}
