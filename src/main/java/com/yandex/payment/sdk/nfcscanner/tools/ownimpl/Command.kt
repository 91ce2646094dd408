package com.yandex.payment.sdk.nfcscanner.tools.ownimpl

/**
 * The card commands the EMV reader sends (ISO 7816-4 / EMV): each with its class and instruction
 * bytes and the default parameters P1, P2 that ApduCommand puts in the header.
 */
internal enum class Command(val cla: Int, val ins: Int, val p1: Int, val p2: Int) {
    SELECT(0x00, 0xA4, 0x04, 0x00),
    READ_RECORD(0x00, 0xB2, 0x00, 0x00),
    GPO(0x80, 0xA8, 0x00, 0x00),
}
