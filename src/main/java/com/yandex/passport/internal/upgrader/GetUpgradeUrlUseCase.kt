package com.yandex.passport.internal.upgrader

import com.yandex.passport.data.network.CompleteStatusRequest
import com.yandex.passport.internal.ContextUtils
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper

/**
 * The address of an account's upgrade page, from its completion status. Nothing calls it yet: the
 * completion status (CompleteStatusRequest) carries no address, and the bouncer's
 * FinishRegistrationActor has no news that starts it.
 */
internal class GetUpgradeUrlUseCase(
    private val accountsProvider: BootstrapAccountsProvider,
    private val completeStatusRequest: CompleteStatusRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val contextUtils: ContextUtils,
)
