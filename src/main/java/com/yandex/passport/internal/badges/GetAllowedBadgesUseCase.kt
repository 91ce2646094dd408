package com.yandex.passport.internal.badges

import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase

/**
 * The badges an account may show (and be ranked by): those the stored badges specification allows.
 */
open class GetAllowedBadgesUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val context: Context,
    private val badgesStorage: BadgesStorage,
) : UseCase<Unit, List<LocalizedBadge>>(coroutineDispatchers.io) {

    override suspend fun run(params: Unit): List<LocalizedBadge> = badgesStorage.badges
}
