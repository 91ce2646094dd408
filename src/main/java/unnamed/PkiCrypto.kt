/*
 * Offers AES-CBC encryption and decryption with PKCS5 padding, RSA encryption with PKCS1 padding,
 * HMAC-SHA256, and X.509 certificate parsing and chain checks, all as companion functions.
 * Certificates arrive as text and are parsed by parseCertificate; their public keys then feed
 * encryptRsa or the signature checks. Provider, key, padding and block-size exceptions are
 * rethrown wrapped in PkiException, but a bad IV surfaces unwrapped as
 * InvalidAlgorithmParameterException. verifyCertificateChain catches every exception and reports
 * the outcome as a Boolean.
 */
package unnamed

import ru.torteza.boxbot.boxboxbluetoot.exception.PkiException
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PublicKey
import java.security.cert.CertPathValidator
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.PKIXCertPathValidatorResult
import java.security.cert.PKIXParameters
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class PkiCrypto
{
    companion object
    {
        @Throws(PkiException::class, InvalidAlgorithmParameterException::class)
        fun decryptAes(data: ByteArray, secretKey: ByteArray,  ivBytes: ByteArray): ByteArray {
            try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(
                    Cipher.DECRYPT_MODE, SecretKeySpec(secretKey, "AES"),
                    IvParameterSpec(ivBytes)
                )
                return cipher.doFinal(data)
            }
            catch (e: NoSuchProviderException) {
                throw PkiException(e)
            }
            catch (e: InvalidKeyException) {
                throw PkiException(e)
            }
            catch (e: NoSuchAlgorithmException) {
                throw PkiException(e)
            }
            catch (e: BadPaddingException) {
                throw PkiException(e)
            }
            catch (e: NoSuchPaddingException) {
                throw PkiException(e)
            }
            catch (e: IllegalBlockSizeException) {
                throw PkiException(e)
            }
        }

        // Parses the certificate text and encrypts with the RSA key it carries. A parse failure
        // surfaces as CertificateException, not PkiException.
        @Throws(PkiException::class, IOException::class, CertificateException::class)
        fun encryptWithPublicKey(
            data: ByteArray,
            publicKey: String
        ): ByteArray {
            val cert = parseCertificate(publicKey)
            val key = cert.publicKey
            return encryptRsa(data, key)
        }

        // PKCS1 padding limits the input to the key size in bytes minus 11, for example 245 bytes
        // for a 2048-bit key. Longer input fails in doFinal and becomes PkiException. update only
        // buffers the data, so doFinal returns the whole ciphertext.
        @Throws(PkiException::class)
        fun encryptRsa(data: ByteArray, publicKey: PublicKey): ByteArray {
            try {
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                cipher.init(Cipher.ENCRYPT_MODE, publicKey)
                cipher.update(data)
                return cipher.doFinal()
            }
            catch (e: NoSuchProviderException) {
                throw PkiException(e)
            }
            catch (e: InvalidKeyException) {
                throw PkiException(e)
            }
            catch (e: NoSuchAlgorithmException) {
                throw PkiException(e)
            }
            catch (e: BadPaddingException) {
                throw PkiException(e)
            }
            catch (e: NoSuchPaddingException) {
                throw PkiException(e)
            }
            catch (e: IllegalBlockSizeException) {
                throw PkiException(e)
            }
        }

        // The output is the input rounded up to the next multiple of 16, with at least one padding
        // byte. So 20 bytes give 32, and 16 bytes also give 32.
        @Throws(PkiException::class, InvalidAlgorithmParameterException::class)
        fun encryptAes(data: ByteArray, secretKey: ByteArray, ivBytes: ByteArray): ByteArray {
            try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(
                    Cipher.ENCRYPT_MODE, SecretKeySpec(secretKey, "AES"),
                    IvParameterSpec(ivBytes)
                )
                return cipher.doFinal(data)
            }
            catch (e: NoSuchProviderException) {
                throw PkiException(e)
            }
            catch (e: InvalidKeyException) {
                throw PkiException(e)
            }
            catch (e: NoSuchAlgorithmException) {
                throw PkiException(e)
            }
            catch (e: BadPaddingException) {
                throw PkiException(e)
            }
            catch (e: NoSuchPaddingException) {
                throw PkiException(e)
            }
            catch (e: IllegalBlockSizeException) {
                throw PkiException(e)
            }
        }

        // The string is turned into UTF-8 bytes, so the certificate must be given in a text
        // encoding such as a PEM block. use closes the stream, and unparsable input throws
        // CertificateException.
        @Throws(IOException::class, CertificateException::class)
        fun parseCertificate(cert: String): X509Certificate {
            val certificatestream: InputStream = ByteArrayInputStream(cert.toByteArray(StandardCharsets.UTF_8))
            return certificatestream.use {
                val cf = CertificateFactory.getInstance("X.509")
                cf.generateCertificate(certificatestream) as X509Certificate
            }
        }

        // A key of any length other than 16 bytes is rejected with IllegalArgumentException before
        // the try, so that error is not wrapped. offset and len default to the whole array, and
        // the result is a 32-byte digest.
        @Throws(PkiException::class)
        fun hmacSha256(
            data: ByteArray,
            offset: Int = 0,
            len: Int = data.size,
            key: ByteArray,
        ): ByteArray
        {
            if (key.size != 16) throw IllegalArgumentException("Key length should be 128 bits")
            try {
                val mac = Mac.getInstance("HmacSHA256")
                mac.init(SecretKeySpec(key, "DES"))
                mac.update(data, offset, len)
                return mac.doFinal()
            } catch (e: NoSuchProviderException) {
                throw PkiException(e)
            } catch (e: InvalidKeyException) {
                throw PkiException(e)
            } catch (e: NoSuchAlgorithmException) {
                throw PkiException(e)
            }
        }

        /**
         * Верификация валидности цепочки сертификатов
         */
        fun verifyCertificateChain(
            checkCertValid: Boolean,
            systemCert: String,
            postamatCert: String,
            rootCert: String
        ): Boolean {
            // Any failure, including a parse error, a failed path validation or a signature
            // mismatch, is logged and returns false.
            try {
                val src = parseCertificate(systemCert)
                val pos = parseCertificate(postamatCert)
                val rootCrt = parseCertificate(rootCert)
                // Only when checkCertValid is set, the default trust manager's accepted issuers
                // are copied into a freshly loaded AndroidKeyStore. The root certificate is then
                // validated against them. The result itself is only logged, but a validation
                // failure throws and reaches the catch, so the method returns false.
                if (checkCertValid) {
                    val ks = KeyStore.getInstance("AndroidKeyStore")
                    ks.load(null)
                    val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    tmf.init(null as KeyStore?)
                    for (tm in tmf.trustManagers)
                        for (item in (tm as X509TrustManager).acceptedIssuers) {
                            val logger = "S:" + item.subjectDN.name +
                                    "\nI:" + item.issuerDN.name;
                            try {
                                // Entries are keyed by subject DN, so two issuers with the same
                                // subject name leave only the last one. A failed add is logged and
                                // skipped.
                                ks.setCertificateEntry(item.subjectDN.name, item)
                            } catch (ex: Exception) {
                                LoggerHolder.error("Error on add $logger in KeyStore", ex)
                            }
                        }
                    val rootRes = validatePath(rootCrt, null, ks);
                    LoggerHolder.warning("Root result\n$rootRes")
                }
                // Both certificates must be signed directly by the root key. verify throws on a
                // mismatch, so reaching return true means both checks passed.
                src.verify(rootCrt.publicKey)
                pos.verify(rootCrt.publicKey)
                return true
            } catch (e: Exception) {
                LoggerHolder.error("Error on verify cert", e)
                return false
            }
        }

        // Builds a path of one certificate, so that certificate must be issued directly by a trust
        // anchor. With a key store, its trusted certificate entries become the anchors and anchor
        // is ignored; a store without such entries makes PKIXParameters throw. Without a key
        // store, anchor alone is trusted. Revocation checking is off, and a failed validation
        // throws CertPathValidatorException.
        @Throws(
            InvalidAlgorithmParameterException::class,
            CertificateException::class,
            NoSuchAlgorithmException::class,
            CertPathValidatorException::class,
            KeyStoreException::class
        )
        private fun validatePath(
            certForValid: X509Certificate,
            anchor: X509Certificate?,
            ks: KeyStore?
        ): PKIXCertPathValidatorResult
        {
            val certFactory = CertificateFactory.getInstance("X.509")
            val certPathValidator = CertPathValidator.getInstance("PKIX")
            val certPath = certFactory.generateCertPath(
                listOf(certForValid)
            )
            val params = if (ks != null) (PKIXParameters(ks)) else {
                val trustAnchor = TrustAnchor(anchor, null)
                (PKIXParameters(setOf(trustAnchor)))
            }
            params.isRevocationEnabled = false
            return certPathValidator.validate(certPath, params) as PKIXCertPathValidatorResult
        }
    }
}
