package com.yandex.payment.divkit.select

/** A payment method as the select screen lists it: its type, its bank (SBP tokens) and its logo. */
data class SbpItem(val type: String, val bankName: String?, val logo: String)

/** The select screen's list of payment methods. */
data class SelectState(val items: List<SbpItem>)
