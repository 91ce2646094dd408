package com.yandex.payment.sdk.nfcscanner.tools

/** Whether the card scan can be offered: the device has NFC and it is on, it is off, or there is none. */
enum class NfcState { Enabled, Disabled, Hidden }
