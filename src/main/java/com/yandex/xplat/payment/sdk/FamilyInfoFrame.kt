package com.yandex.xplat.payment.sdk

/** The period of a family card's limit, by the lower-case names `parseFamilyInfoFrame` reads. */
enum class FamilyInfoFrame {
    day, week, month,
}
