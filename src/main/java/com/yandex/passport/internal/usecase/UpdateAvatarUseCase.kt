/*
 * Runs on the io dispatcher inside runCatching. An exception from any step comes back as a failed
 * Result rather than being thrown. The steps run in a fixed order: find the account, read the
 * picture, upload it, then synchronize.
 */
package com.yandex.passport.internal.usecase

import android.content.Context
import android.net.Uri
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.data.network.UpdateAvatarRequest
import com.yandex.passport.internal.core.accounts.AccountSynchronizer
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper

/**
 * Sets a device account's avatar: the picture at [Params.avatarUrl] (an address the app's content
 * resolver opens) is uploaded with the account's master token, then the account is synchronized so
 * that the device keeps its new avatar.
 */
class UpdateAvatarUseCase(
    private val context: Context,
    dispatchers: CoroutineDispatchers,
    private val request: UpdateAvatarRequest,
    private val accountsProvider: BootstrapAccountsProvider,
    private val accountsUpdater: AccountSynchronizer,
    private val responseMapper: EnvironmentDataMapper,
) : CoroutineUseCase<UpdateAvatarUseCase.Params, Unit>(dispatchers.io) {

    class Params(val avatarUrl: String, val uid: Uid)

    override suspend fun run(params: Params): Result<Unit> = runCatching {
        /**
         * The account is looked up by uid among the provider's accounts. If none matches, the call
         * fails before any file or network work.
         */
        val account = accountsProvider.getAccounts().findByUid(params.uid) ?: throw PassportAccountNotFoundException(params.uid)
        /**
         * openInputStream may return null, and requireNotNull turns that into an
         * IllegalArgumentException. use closes the stream even if reading fails, and the whole
         * picture is held in memory as bytes.
         */
        val avatar = requireNotNull(context.contentResolver.openInputStream(Uri.parse(params.avatarUrl))) {
            "no picture at ${params.avatarUrl}"
        }.use { it.readBytes() }
        /**
         * getOrThrow turns a failed upload into an exception, so synchronization below runs only
         * after a successful upload.
         */
        request.execute(
            UpdateAvatarRequest.Params(
                environment = responseMapper.map(params.uid.environment),
                locationId = account.modifiedTimestamp,
                masterToken = account.masterToken,
                avatar = avatar,
            )
        ).getOrThrow()
        accountsUpdater.synchronizeAccount(account.account, true)
        /**
         * Makes the block's value Unit, so runCatching yields Result<Unit>.
         */
        Unit
    }
}
