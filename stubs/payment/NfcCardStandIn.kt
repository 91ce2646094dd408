// Stand-in for a contactless bank card at the phone's NFC reader (a device): answers the EMV commands a
// reader sends (select the payment directory and the application, get processing options, read record)
// for one card number and expiry; anything else is "file not found" (6A82).
package payment

import unnamed.IsoDepTransceiver

class NfcCardStandIn(private val pan: String, private val expiryYyMm: String) : IsoDepTransceiver {
    private val aid = bytes("A0000000031010")

    override fun transceive(isoDepData: ByteArray): ByteArray {
        val ins = isoDepData[1].toInt() and 0xFF
        return when {
            ins == 0xA4 && isoDepData.copyOfRange(5, 5 + isoDepData[4]).contentEquals("2PAY.SYS.DDF01".toByteArray()) ->
                tlv(0x6F, tlv(0x84, "2PAY.SYS.DDF01".toByteArray()) + tlv(0xA5, tlv(0xBF0C, tlv(0x61, tlv(0x4F, aid))))) + OK
            ins == 0xA4 && isoDepData.copyOfRange(5, 5 + isoDepData[4]).contentEquals(aid) ->
                tlv(0x6F, tlv(0x84, aid) + tlv(0xA5, tlv(0x50, "VISA".toByteArray()))) + OK
            ins == 0xA8 -> tlv(0x77, tlv(0x82, bytes("2000")) + tlv(0x94, bytes("08010100"))) + OK
            ins == 0xB2 && isoDepData[2].toInt() == 1 && isoDepData[3].toInt() == 0x0C ->
                tlv(0x70, tlv(0x5A, bytes(if (pan.length % 2 == 0) pan else pan + "F")) + tlv(0x5F24, bytes(expiryYyMm + "31"))) + OK
            else -> bytes("6A82")
        }
    }

    private companion object {
        val OK = bytes("9000")

        fun bytes(hex: String) = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

        fun tlv(tag: Int, value: ByteArray): ByteArray {
            val tagBytes = if (tag > 0xFF) byteArrayOf((tag shr 8).toByte(), tag.toByte()) else byteArrayOf(tag.toByte())
            return tagBytes + byteArrayOf(value.size.toByte()) + value
        }
    }
}
