/*
 * Loads a passport adapter by reflection when the passport library and adapter factory are
 * present, and wraps its login flow. startLogin launches the login screen, extractUid reads the
 * uid from the returned activity result, and exchangeOauthToken turns that uid into a token inside
 * a promise. Callers first get an adapter from getPassportAdapter and pass it to the other
 * methods; null there means passport is unavailable. The reflective lookup runs lazily once, and
 * its outcome is cached.
 */
package com.yandex.payment.sdk.core.utils

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.yandex.passport.api.PassportTurboAuthParams
import com.yandex.passport.api.exception.PassportRuntimeUnknownException
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PersonalInfo
import com.yandex.payment.sdk.passport.PassportAccountNotAuthorizedExceptionAdapter
import com.yandex.payment.sdk.passport.PassportAdapterFactory
import com.yandex.xplat.common.YSError
import com.yandex.xplat.common.promise
import unnamed.EncodedKeys
import unnamed.PassportLoginBridge
import unnamed.Promise

object PassportUtils {

    /**
     * Resolved on first access; a lookup that returns null stays null, so later calls do not retry
     * it.
     */
    private val passportAdapterProvider by lazy { findPassportAdapterProvider() }

    /**
     * Returns a factory rather than an adapter, so each getPassportAdapter call runs create again.
     * Null when the return type of create is not a PassportLoginBridge.
     */
    private fun findPassportAdapterProvider(): (() -> PassportLoginBridge)? {
        try {
            // Touches the passport API before the adapter factory is used
            PassportTurboAuthParams
            val factory = PassportAdapterFactory::class.java.getConstructor().newInstance()
            val adapterClass = PassportLoginBridge::class.java
            val createAdapter = PassportAdapterFactory::class.java.getMethod("create")
            // Checking the declared return type first keeps the cast in the returned lambda from
            // failing when create yields some other type.
            if (adapterClass.isAssignableFrom(createAdapter.returnType)) {
                return { createAdapter.invoke(factory) as PassportLoginBridge }
            }
        } catch (e: ClassNotFoundException) {
            // The passport adapter is not on the classpath
        } catch (e: NoClassDefFoundError) {
            // The passport library is not on the classpath
        } catch (e: NoSuchMethodException) {
            // The adapter factory has no create method
        }
        return null
    }

    fun getPassportAdapter(): PassportLoginBridge? {
        return passportAdapterProvider?.invoke()
    }

    @Throws(PassportRuntimeUnknownException::class)
    fun loginWithToken(context: Context, passportAdapter: PassportLoginBridge, token: String) {
        passportAdapter.setAccountToken(context, token)
    }

    fun exchangeOauthToken(
        context: Context,
        passportAdapter: PassportLoginBridge,
        uid: String,
        useTestPassport: Boolean
    ): Promise<String> {
        val getToken = passportAdapter.createResultHandler(context, useTestPassport)
        // The test passport uses the primary key set, and production uses the secondary one.
        val credentials = if (useTestPassport) EncodedKeys.getPrimaryKeys() else EncodedKeys.getSecondaryKeys()
        return promise { resolve, reject ->
            try {
                // A non-numeric uid makes toLong throw NumberFormatException, which reaches the
                // Throwable branch; for example, uid "abc" rejects the promise instead of throwing
                // to the caller.
                resolve(getToken(uid.toLong(), credentials))
            } catch (e: NoSuchMethodError) {
                reject(YSError("Token exchange capabilities are missing in \"passport\". Please, make sure that your host application is configured with \"passport:7.17.0\" or any higher version", e))
            } catch (e: PassportAccountNotAuthorizedExceptionAdapter) {
                reject(PaymentKitError.accountNotAuthorized(e.message))
            } catch (e: Throwable) {
                // Falls back to the exception class name so the rejection always carries a
                // non-null message.
                val message = e.message ?: e.javaClass.name
                reject(YSError(message, e))
            }
        }
    }

    fun extractUid(passportAdapter: PassportLoginBridge, requestCode: Int, resultCode: Int, data: Intent?): Long? {
        // -1 is Activity.RESULT_OK; any other request code, a cancelled or failed result, or
        // missing data returns null without touching the adapter.
        if (requestCode != 38215 || resultCode != -1 || data == null) {
            return null
        }
        return passportAdapter.getUidFromIntent(data)
    }

    // Uses the same request code that extractUid expects
    fun startLogin(context: FragmentActivity, passportAdapter: PassportLoginBridge, personalInfo: PersonalInfo, useTestPassport: Boolean) {
        context.startActivityForResult(
            passportAdapter.createLoginIntent(
                context,
                personalInfo.phone,
                personalInfo.email,
                personalInfo.firstName,
                personalInfo.lastName,
                useTestPassport
            ),
            38215
        )
    }
}
