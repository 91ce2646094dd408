package com.yandex.xplat.payment.sdk

/** A card the payer typed in: number, expiry, CVN, whether to keep it bound, and its bank. */
class NewCard(
    val number: String,
    val expirationMonth: String,
    val expirationYear: String,
    val cvn: String,
    val shouldBeStored: Boolean,
    val bankName: BankName,
)
