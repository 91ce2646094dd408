/*
 * Builds and opens encrypted, authenticated packets using a session key and a MAC key. initSession
 * must run first: it stores both keys and returns them, followed by an HMAC-SHA256 over them,
 * encrypted with the public key from pem. Until then the lateinit keys are unset and encrypt or
 * decrypt calls throw. encryptContainer packs a 28-byte header plus the signature, AES-encrypts it
 * under a fresh random 16-byte IV and appends an HMAC-SHA256 of IV plus ciphertext. decrypt
 * reverses this: it checks and strips the 32-byte MAC, splits off the IV and decrypts the rest.
 */
package unnamed

import java.io.IOException
import java.security.SecureRandom
import java.security.cert.CertificateException

import ru.torteza.boxbot.boxboxbluetoot.exception.PkiException
import ru.torteza.boxbot.boxboxbluetoot.model.RequestResult

class PacketCrypto {

    private val random = SecureRandom()

    private lateinit var sessionKey: ByteArray
    private lateinit var macKey: ByteArray

    @Throws(IOException::class, CertificateException::class, PkiException::class)
    fun initSession(
            pSessionKey: ByteArray,
            pMacKey: ByteArray,
            pem: String
    ): ByteArray {
        sessionKey = pSessionKey
        macKey = pMacKey

        return PkiCrypto.encryptWithPublicKey(deriveMac(sessionKey, macKey), pem)
    }

    fun encryptContainer(
            decryptParcelChallenge: ByteArray,
            sign: ByteArray,
            lockerId: Int,
            cellId: Int,
            idShipmentItem: Long,
            idStage: Long,
            packageNumber: Short): ByteArray {

        val idShipment = ByteUtils.ByteHelpers.LongCompanion.toBytes(idShipmentItem, 8)
        val idStages = ByteUtils.ByteHelpers.LongCompanion.toBytes(idStage, 8)
        // Each id becomes a fixed-width byte array: 8 bytes for each of the two Long ids and 2 for
        // the package number.
        val packetNum = ByteUtils.ByteHelpers.LongCompanion.toBytes(packageNumber.toLong(), 2)

        // layout: challenge(8) | package number(2) | locker(1) | cell(1) | stage(8) | shipment item(8) | sign
        val arr = ByteArray(sign.size + 28)
        arr.fill(0)
        // Only the first 8 challenge bytes are used; a challenge shorter than 8 bytes makes
        // copyInto throw.
        decryptParcelChallenge.copyInto(arr, 0, 0, 8)
        packetNum.copyInto(arr, 8, 0, 2)
        arr[10] = ByteUtils.toByte(lockerId)
        arr[11] = ByteUtils.toByte(cellId)
        idStages.copyInto(arr, 12, 0, 8)
        idShipment.copyInto(arr, 20, 0, 8)
        sign.copyInto(arr, 28, 0, sign.size)
        val iv = ByteArray(16)
        random.nextBytes(iv)
        val encryptData = PkiCrypto.encryptAes(arr, sessionKey, iv)
        // The IV travels in clear in front of the ciphertext, and the MAC computed next covers
        // both.
        val container = ByteUtils.concat(iv, encryptData)
        LoggerHolder.warning("Container>:${ByteUtils.toHexString(container)}")
        val mackedData = ByteUtils.concat(container, PkiCrypto.hmacSha256(container, key = macKey))

        return mackedData

    }

    fun decryptResult(encryptData: RequestResult<ByteArray>): RequestResult<ByteArray> {
        val res = decrypt(encryptData.data)
        // The first plaintext byte is the result code and the rest becomes the result data; an
        // empty plaintext throws here.
        val resultByte = res[0]

        return RequestResult(resultByte.toInt(), res.copyOfRange(1, res.size))
    }

    fun decrypt(encryptData: ByteArray): ByteArray {

        val macedDataEncNoMac = checkAndStripMac(encryptData, macKey)

        // the first 16 bytes are the IV, the rest is the AES payload
        val rawEncrypt = ByteUtils.copyFromOffset(macedDataEncNoMac, 16)
        val iv = ByteUtils.copyRange(macedDataEncNoMac, 0, 16)

        return PkiCrypto.decryptAes(rawEncrypt, sessionKey, ivBytes = iv)

    }

    @Throws(PkiException::class)
    private fun checkAndStripMac(macked: ByteArray, macKey: ByteArray): ByteArray {

        // Anything shorter than 40 bytes is rejected before the 32-byte trailing MAC is split off.
        if (macked.size < 40) {
            throw PkiException("Packet len is too short: ${macked.size}")
        }

        val mac = macked.copyOfRange(macked.size - 32, macked.size)
        val macedDataEnc = macked.copyOf(macked.size - mac.size)
        val expectedMac = PkiCrypto.hmacSha256(macedDataEnc, key = macKey)
        if (!mac.contentEquals(expectedMac)) {
            throw PkiException("Wrong mac, maybe the data packet was damaged")
        }

        return macedDataEnc
    }

    @Throws(PkiException::class)
    private fun deriveMac(encryptionKey: ByteArray, macKey: ByteArray): ByteArray {
        val concat = ByteUtils.concat(encryptionKey, macKey)
        val mac = PkiCrypto.hmacSha256(concat, key = macKey)
        val concat1 = ByteUtils.concat(encryptionKey, macKey, mac)
        return concat1
    }
}
