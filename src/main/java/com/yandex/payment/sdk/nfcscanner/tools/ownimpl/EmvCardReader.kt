/*
 * Runs the EMV read dialogue with a contactless card, one command at a time through the
 * transceiver it is given. readCard walks from the payment directory to each listed application,
 * asks for processing options, reads the records they name, and searches every reply for the card
 * number and expiry. header, findAll and find parse the TLV replies, and header throws on
 * malformed data, which read turns into a null result.
 */
package com.yandex.payment.sdk.nfcscanner.tools.ownimpl

import com.yandex.payment.sdk.nfcscanner.NfcResult
import com.yandex.payment.sdk.nfcscanner.tools.ownimpl.exceptions.CommunicationException
import com.yandex.payment.sdk.nfcscanner.tools.ownimpl.exceptions.TlvException
import unnamed.ApduCommand
import unnamed.IsoDepTransceiver
import unnamed.SwStatusChecker

/**
 * Reads a contactless EMV card: selects the payment directory (PPSE), the card's application, gets
 * its processing options and reads the records they point at, looking for the card number (tag 5A,
 * or track 2 data, tag 57) and the expiry (5F24). Only what the card answers with status 9000 counts.
 */
internal class EmvCardReader(private val card: IsoDepTransceiver) {
    /**
     * Any communication or TLV error ends the read with null instead of an exception, so the
     * caller sees either a card or nothing.
     */
    fun read(): NfcResult? = try {
        readCard()
    } catch (e: CommunicationException) {
        null
    } catch (e: TlvException) {
        null
    }

    private fun readCard(): NfcResult? {
        val ppse = command(select("2PAY.SYS.DDF01".toByteArray())) ?: return null
        // Tag 4F entries are the application identifiers the directory lists; they are tried in
        // the order they appear, and one the card refuses is skipped.
        val aids = findAll(ppse, 0x4F)
        for (aid in aids) {
            val fci = command(select(aid)) ?: continue
            val pdol = find(fci, 0x9F38)
            val gpo = command(processingOptions(pdol)) ?: continue
            val records = mutableListOf<ByteArray>(gpo)
            // The AFL is tag 94 in a template reply. A reply starting with 0x80 holds the AIP (two
            // bytes) and then the AFL in its body, so the first two bytes are dropped.
            val afl = find(gpo, 0x94) ?: (gpo.takeIf { it.isNotEmpty() && it[0] == 0x80.toByte() }?.let { body(it).drop(2).toByteArray() })
            if (afl != null) {
                for (i in 0 until afl.size / 4) {
                    // Each 4-byte AFL entry holds the SFI in its top five bits, then the first and
                    // last record numbers. For example, 08 01 03 00 reads records 1 to 3 of SFI 1
                    // with P2 0x0C, where the low bits 100 mark P1 as a record number.
                    val sfi = (afl[i * 4].toInt() and 0xFF) shr 3
                    for (record in (afl[i * 4 + 1].toInt() and 0xFF)..(afl[i * 4 + 2].toInt() and 0xFF)) {
                        command(ApduCommand(Command.READ_RECORD, record, (sfi shl 3) or 4, 0).toBytes())?.let { records += it }
                    }
                }
            }
            for (data in records) {
                // 5F24 is YYMMDD and becomes MM/YY, so 271231 gives 12/27. Trailing F nibbles pad
                // an odd-length number and are trimmed.
                val pan = find(data, 0x5A)?.let { hex(it).trimEnd('F', 'f') }
                val expiry = find(data, 0x5F24)?.let { hex(it) }
                if (pan != null && expiry != null) return NfcResult(pan, expiry.substring(2, 4) + "/" + expiry.substring(0, 2))
                val track2 = find(data, 0x57)?.let { hex(it) }
                // Track 2 data holds the number, the separator D, then YYMM, so
                // 1234567890123456D2712 gives 1234567890123456 and 12/27.
                if (track2 != null && track2.contains('D')) {
                    val (number, rest) = track2.split('D', limit = 2)
                    return NfcResult(number, rest.substring(2, 4) + "/" + rest.substring(0, 2))
                }
            }
        }
        return null
    }

    /** GET PROCESSING OPTIONS with the data the card's PDOL asks for, all zeros (no terminal data). */
    private fun processingOptions(pdol: ByteArray?): ByteArray {
        // The PDOL lists tags with their lengths but no values, so only the lengths are summed.
        // For example, 9F 66 04 9F 02 06 gives 10, and the template becomes 83 0A followed by ten
        // zeros.
        var dataLength = 0
        var pos = 0
        while (pdol != null && pos < pdol.size) {
            pos++
            if (pdol[pos - 1].toInt() and 0x1F == 0x1F) {
                while (pos < pdol.size && pdol[pos].toInt() and 0x80 != 0) pos++
                pos++
            }
            if (pos < pdol.size) dataLength += pdol[pos++].toInt() and 0xFF
        }
        val template = byteArrayOf(0x83.toByte(), dataLength.toByte()) + ByteArray(dataLength)
        return ApduCommand(Command.GPO, template, 0).toBytes()
    }

    private fun select(name: ByteArray) = ApduCommand(Command.SELECT, name, 0).toBytes()

    /** The reply without its status word, or null when the status is not 9000. */
    private fun command(apdu: ByteArray): ByteArray? {
        val reply = card.transceive(apdu)
        return if (SwStatusChecker.isSuccess(reply)) reply.copyOf(reply.size - 2) else null
    }

    private fun body(tlv: ByteArray): ByteArray {
        val (_, lengthEnd, length) = header(tlv, 0)
        return tlv.copyOfRange(lengthEnd, lengthEnd + length)
    }

    /** Tag, the offset after the length bytes, and the value's length at position pos. */
    private fun header(data: ByteArray, pos: Int): Triple<Int, Int, Int> {
        var p = pos
        var tag = data[p].toInt() and 0xFF
        p++
        if (tag and 0x1F == 0x1F) {
            do {
                if (p >= data.size) throw TlvException("Tag runs past the data")
                tag = (tag shl 8) or (data[p].toInt() and 0xFF)
            } while (data[p++].toInt() and 0x80 != 0)
        }
        if (p >= data.size) throw TlvException("Length runs past the data")
        var length = data[p].toInt() and 0xFF
        p++
        if (length and 0x80 != 0) {
            val bytes = length and 0x7F
            length = 0
            repeat(bytes) {
                if (p >= data.size) throw TlvException("Length runs past the data")
                length = (length shl 8) or (data[p++].toInt() and 0xFF)
            }
        }
        if (p + length > data.size) throw TlvException("Value runs past the data")
        return Triple(tag, p, length)
    }

    private fun findAll(data: ByteArray, wanted: Int, found: MutableList<ByteArray> = mutableListOf()): List<ByteArray> {
        var pos = 0
        while (pos < data.size) {
            // Bytes 00 and FF between objects are padding and are skipped.
            if (data[pos] == 0x00.toByte() || data[pos] == 0xFF.toByte()) {
                pos++
                continue
            }
            val (tag, valueStart, length) = header(data, pos)
            val value = data.copyOfRange(valueStart, valueStart + length)
            if (tag == wanted) found += value
            val constructed = ((if (tag > 0xFF) tag shr 8 else tag) and 0x20) != 0
            // Constructed objects are searched recursively into the same list, with a parent added
            // before its children, so find returns the first match in depth-first order.
            if (constructed) findAll(value, wanted, found)
            pos = valueStart + length
        }
        return found
    }

    private fun find(data: ByteArray, wanted: Int): ByteArray? = findAll(data, wanted).firstOrNull()

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }
}
