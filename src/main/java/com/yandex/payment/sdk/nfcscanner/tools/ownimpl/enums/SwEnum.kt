package com.yandex.payment.sdk.nfcscanner.tools.ownimpl.enums

/** The card's status words (ISO 7816-4), the last two bytes of each NFC reply. */
enum class SwEnum(private val sw1: Int, private val sw2: Int) {
    SW_9000(0x90, 0x00),
    SW_6283(0x62, 0x83),
    SW_6700(0x67, 0x00),
    SW_6982(0x69, 0x82),
    SW_6985(0x69, 0x85),
    SW_6A81(0x6A, 0x81),
    SW_6A82(0x6A, 0x82),
    SW_6A83(0x6A, 0x83),
    SW_6A86(0x6A, 0x86),
    SW_6D00(0x6D, 0x00),
    SW_6E00(0x6E, 0x00),
    SW_6F00(0x6F, 0x00);

    companion object {
        /** The status word a reply ends with; null for a reply too short or a word not listed. */
        fun getSW(reply: ByteArray?): SwEnum? {
            if (reply == null || reply.size < 2) return null
            val sw1 = reply[reply.size - 2].toInt() and 0xFF
            val sw2 = reply[reply.size - 1].toInt() and 0xFF
            return values().firstOrNull { it.sw1 == sw1 && it.sw2 == sw2 }
        }
    }
}
