package com.yandex.messaging.internal.team.gaps

import com.yandex.messaging.core.net.entities.UserGap
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.net.getUserGaps
import com.yandex.quark.utils.getOrNull

/** A user's gaps (absences: vacation, trip, illness...) as the backend lists them; empty when the request fails. */
class GetUserGapsUseCase(private val apiCalls: AuthorizedApiCalls) {
    suspend fun execute(userId: String): List<UserGap> = apiCalls.getUserGaps(null, userId).getOrNull().orEmpty()
}
