/*
 * Each suspend call switches to Dispatchers.IO with withContext, so the blocking core and
 * PassportApiImpl calls never run on the caller's dispatcher. Account reads go straight to the
 * core from PassportInitialization. Token calls go through the wrapped javaApi, and runCatching
 * turns its exceptions into a failed Result. The intent factory is the wrapped API's own instance,
 * shared rather than rebuilt.
 */
package com.yandex.passport.internal.impl

import android.content.Context
import android.content.Intent
import com.yandex.passport.api.IntentFactory
import com.yandex.passport.api.KPassportToken
import com.yandex.passport.api.PassportAccount
import com.yandex.passport.api.PassportAccountManager
import com.yandex.passport.api.PassportApi
import com.yandex.passport.api.PassportFilter
import com.yandex.passport.api.PassportLoginProperties
import com.yandex.passport.api.PassportLoginResult
import com.yandex.passport.api.PassportUid
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.entities.toUid
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import io.appmetrica.analytics.IReporterYandex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.activity.result.contract.ActivityResultContract

/**
 * The Kotlin API: the same work as PassportApiImpl, run on the IO dispatcher, with failures
 * returned as Result.
 */
class KPassportApiImpl(private val context: Context, reporter: IReporterYandex) : PassportApi {

    /**
     * Built once per instance with the same context and reporter; getToken, dropToken and
     * intentFactory all delegate to it.
     */
    private val javaApi = PassportApiImpl(context, reporter)

    /**
     * A getter, so each use asks PassportInitialization for the core again instead of holding one
     * from construction.
     */
    private val core get() = PassportInitialization.core(context)

    override suspend fun getAccount(uid: PassportUid): PassportAccount? = withContext(Dispatchers.IO) {
        // Gives null when no account in the retrieved snapshot has this uid; that case throws no
        // exception.
        core.accountsRetriever.retrieve().findByUid(uid.toUid())?.passportAccount
    }

    override suspend fun getAccounts(filter: PassportFilter): Result<List<PassportAccount>> = withContext(Dispatchers.IO) {
        // The dispatcher's Result is returned as it is, so a failed method stays a failure value
        // rather than an exception.
        core.methodPerformDispatcher.execute(Method.GetAccountsList(Filter.from(filter)))
    }

    override val intentFactory: IntentFactory = javaApi.intentFactory

    override val accountManager: PassportAccountManager = object : PassportAccountManager {
        override fun createLoginContract() = object : ActivityResultContract<LogoutProperties, PassportLoginResult>() {
            override fun createIntent(context: Context, input: LogoutProperties): Intent =
                GlobalRouterActivity.createLogoutIntent(context, input)

            override fun parseResult(resultCode: Int, intent: Intent?): PassportLoginResult =
                PassportLoginResult.fromResult(resultCode, intent)
        }
    }

    override suspend fun getToken(uid: PassportUid): Result<KPassportToken> = withContext(Dispatchers.IO) {
        // Any exception from the blocking call, the API's own included, becomes a failed Result.
        // On success only the token string is kept.
        runCatching { KPassportToken(javaApi.getToken(uid).value) }
    }

    override suspend fun dropToken(token: KPassportToken): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { javaApi.dropToken(token.value) }
    }

    override suspend fun createLoginProperties(properties: () -> Unit) {
        properties()
    }

    /**
     * The token is a master token of the production environment.
     */
    override suspend fun loginWithToken(token: String): PassportAccount = withContext(Dispatchers.IO) {
        // Unlike getToken, nothing is caught here: a failure from the login controller reaches the
        // caller as an exception, not as a Result.
        core.loginController.loginByMasterToken(Environment.PRODUCTION, MasterToken(token)).passportAccount
    }
}
