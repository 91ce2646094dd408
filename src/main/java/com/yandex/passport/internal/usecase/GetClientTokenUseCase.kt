/*
 * Supplies a client token for a master account, returning a cached one where possible and
 * otherwise obtaining one from the network with the account's master token. The public entry point
 * resolves the credentials, then either goes straight to the network or walks a fallback chain.
 * The chain tries the DAO, then the legacy storage keyed by display login, then the network. Each
 * step's outcome is carried as a Result so that the next step runs only on failure. A network
 * success persists the token and may start push subscription, while an invalid-token failure drops
 * the account.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.PassportCredentialsNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.dao.ClientTokenDao
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.database.DatabaseStorage
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.push.PushSubscriber
import com.yandex.passport.internal.push.PushSubscriptionScheduler
import com.yandex.passport.internal.report.reporters.DropPlace
import com.yandex.passport.internal.report.reporters.SessionReporter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Use case для получения клиентского токена.
 *
 * Логика работы:
 * 1. Пробуем брать токен из [ClientTokenDao]
 * 2. Если clientToken не закэширован в кэше, пытаемся вытащить токен из [com.yandex.passport.internal.database.DatabaseStorage].
 *   Если токен есть, то сохраняем его в [ClientTokenDao]
 * 3. Если токен все еще невалиден, то делаем запрос для получения нового токена.
 *   Когда запрос вернется, то сохраняем результат через [DatabaseHelper].
 *   Если запрос вернул ошибку, то возвращаем её в результате.
 */
class GetClientTokenUseCase internal constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val properties: PassportProperties,
    private val clientTokenDao: ClientTokenDao,
    private val legacyDatabaseHelper: DatabaseStorage,
    private val accountsUpdater: AccountsUpdater,
    private val eventReporter: EventReporter,
    private val getClientTokenByMasterTokenRequest: GetClientOrMasterTokenByMasterTokenRequest,
    private val databaseHelper: DatabaseHelper,
    private val pushSubscriptionScheduler: PushSubscriptionScheduler,
    private val tokenActionReporter: SessionReporter,
    private val pushSubscriber: PushSubscriber,
    private val environmentDataMapper: EnvironmentDataMapper,
) : CoroutineUseCase<GetClientTokenUseCase.Params, ClientToken>(coroutineDispatchers.io) {

    data class Params(
        val masterAccount: MasterAccount,
        val clientCredentials: ClientCredentials? = null,
        val forceNew: Boolean = false,
    )

    /**
     * Credentials come from the params first, then from the properties for the account's
     * environment. If neither has them, this throws PassportCredentialsNotFoundException instead
     * of returning a failed Result.
     */
    override suspend fun run(params: Params): Result<ClientToken> {
        val masterAccount = params.masterAccount
        val environment = masterAccount.uid.environment
        val clientCredentials = params.clientCredentials
            ?: properties.getCredentials(environment)
            ?: throw PassportCredentialsNotFoundException(environment)

        /**
         * With forceNew the DAO and the legacy storage are both skipped and a request is always
         * made.
         */
        return if (params.forceNew) {
            getNewToken(masterAccount, clientCredentials, properties = properties)
        } else {
            getClientToken(masterAccount, clientCredentials, properties = properties)
        }
    }

    private suspend fun getClientToken(
        masterAccount: MasterAccount,
        clientCredentials: ClientCredentials,
        properties: PassportProperties,
    ): Result<ClientToken> {
        // Пробуем получить токен
        var result: Result<ClientToken> = try {
            // A DAO miss returns null, which is turned into InvalidTokenException so that it lands
            // in the failure branch and triggers the legacy lookup.
            Result.success(
                clientTokenDao.getClientToken(
                    masterAccount.uid,
                    clientCredentials.clientId
                ) ?: throw InvalidTokenException()
            )
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a subclass of CancellationException, so this clause
            // must stay before the next one. Otherwise a timeout would be rethrown instead of
            // falling through to the legacy and network steps.
            Result.failure(e)
        } catch (e: CancellationException) {
            // Отмену корутины пробрасываем дальше, таймаут считаем ошибкой
            throw e
        } catch (e: Throwable) {
            // Any other error, including the InvalidTokenException for a miss, becomes a failure
            // here.
            Result.failure(e)
        }
        // Если токен не вытащился, значит нужно попытаться его поискать в legacy storage
        if (result.isFailure) {
            // The legacy lookup throws on a miss, so runCatching turns that into a failure that
            // leads on to the network request.
            result = runCatching { getLegacyToken(masterAccount, clientCredentials) }
        }
        // Если токен уже получен, значит попытка сделать запрос не нужна
        if (result.isSuccess) {
            // A token found in the DAO or in legacy storage is returned without any request,
            // reporting or push subscription.
            return result
        }
        // Если токен так и не вытащился, то нужно запросить новый токен
        return runCatching { getNewToken(masterAccount, clientCredentials, properties = properties).getOrThrow() }
    }

    /**
     * The legacy storage is searched by display login rather than uid. A hit is moved into the DAO
     * under the uid, so later calls are served by the DAO step.
     */
    @Throws(InvalidTokenException::class)
    private fun getLegacyToken(
        masterAccount: MasterAccount,
        clientCredentials: ClientCredentials,
    ): ClientToken {
        val clientToken = legacyDatabaseHelper.getClientToken(
            masterAccount.displayLogin,
            clientCredentials.clientId
        )
        if (clientToken != null) {
            clientTokenDao.saveClientToken(masterAccount.uid, clientToken)
            // The legacy copy is removed by token value only after the DAO save has run.
            legacyDatabaseHelper.dropClientToken(clientToken.value)
            eventReporter.reportLegacyTokenMigrated()
        }
        return clientToken ?: throw InvalidTokenException()
    }

    private suspend fun getNewToken(
        masterAccount: MasterAccount,
        clientCredentials: ClientCredentials,
        properties: PassportProperties,
    ): Result<ClientToken> {

        val response = getClientTokenByMasterTokenRequest.execute(
            GetClientOrMasterTokenByMasterTokenRequest.Params(
                environmentDataMapper.map(masterAccount.uid.environment),
                masterAccount.modifiedTimestamp,
                masterAccount.masterToken,
                clientCredentials.clientId,
                clientCredentials.clientSecret,
                properties.getAppId(),
                properties.getAppVersion(),
            )
        )
            // берем токен из ответа
            .mapCatching {
                // mapCatching turns any exception thrown while building the token into a failed
                // Result. The client id recorded in the token is the one from the credentials used
                // for the request.
                ClientToken(
                    value = it.token,
                    decryptedClientId = clientCredentials.clientId,
                )
            }
            // записываем токен
            .onSuccess { clientToken ->
                tokenActionReporter.reportUid(masterAccount.uid.value.toString())
                // This stores the token through DatabaseHelper rather than through clientTokenDao,
                // which the cache step reads.
                databaseHelper.saveClientToken(masterAccount.uid, clientToken)
                // The subscribed flag is set before scheduling, so later token fetches for the
                // same uid do not schedule again while the flag stays set.
                if (!pushSubscriber.isSubscribed(masterAccount.uid)) {
                    pushSubscriber.setSubscribed(masterAccount.uid, true)
                    pushSubscriptionScheduler.schedule(masterAccount.uid)
                }
            }
            // если ошибка
            .onFailure { error ->
                tokenActionReporter.reportErrorForUid(
                    error = "${error.message}",
                    uid = masterAccount.uid.value.toString()
                )
                // и это ошибка невалидного токена - удаляем аккаунт
                if (error is InvalidTokenException) {
                    // The account is dropped, but the same failed Result is still returned to the
                    // caller.
                    accountsUpdater.drop(masterAccount, DropPlace.GET_CLIENT_TOKEN)
                }
            }
        // The success and failure callbacks are side effects only; the request's Result, mapped to
        // a ClientToken, is passed on unchanged.
        return response
    }
}
