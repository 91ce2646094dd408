package com.yandex.payment.sdk.core.impl.bind

import android.content.res.Resources
import android.util.Base64
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig
import com.yandex.xplat.common.YSError
import com.yandex.xplat.common.reject
import com.yandex.xplat.common.resolve
import com.yango.driver.beta.R
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import org.json.JSONObject
import unnamed.EncryptedCardData
import unnamed.Promise
import unnamed.CardDataCipher

/**
 * Encrypts a serialized card (BindingService's `card_number`, `cvn`...) for the card backend's
 * binding: the number and the CVN, each with the card data key (an RSA public key, the raw
 * resource `paymentsdk_card_data_key`; the backends' own keys are not in the tree, so every
 * environment here uses that one). Card data it cannot read, or a key it cannot load, rejects.
 */
internal class DefaultCardDataCipher(
    private val config: LibraryBuildConfig,
    private val resources: Resources,
) : CardDataCipher {
    private val key: PublicKey by lazy {
        val pem = resources.openRawResource(R.raw.paymentsdk_card_data_key).bufferedReader().use { it.readText() }
        val der = Base64.decode(pem.lines().filterNot { it.startsWith("-----") }.joinToString(""), Base64.DEFAULT)
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(der))
    }

    override fun request(data: String): Promise<EncryptedCardData> =
        try {
            val card = JSONObject(data)
            resolve(EncryptedCardData(encrypt(card.getString("card_number")), encrypt(card.getString("cvn"))))
        } catch (e: Exception) {
            reject(YSError("Card data could not be encrypted (${config.environment}): ${e.message}"))
        }

    private fun encrypt(value: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    companion object {
        const val TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"
    }
}
