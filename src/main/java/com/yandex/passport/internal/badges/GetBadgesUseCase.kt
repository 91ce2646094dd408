/*
 * Filters a caller-supplied badge list down to the badges whose id maps to a JSON boolean true in
 * the raw user-info object. It keeps the input order and returns at most five, running on the
 * default dispatcher passed to the UseCase base.
 */
package com.yandex.passport.internal.badges

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.core.jsonFormat
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.JsonElement

open class GetBadgesUseCase(
    coroutineDispatchers: CoroutineDispatchers,
) : UseCase<GetBadgesUseCase.Params, List<LocalizedBadge>>(
    coroutineDispatchers.default
) {
    data class Params(
        val rawUserInfo: String,
        /**
         * Полный список бейджей, которые нужно выбрать
         */
        val badges: List<LocalizedBadge>,
    )

    override suspend fun run(params: Params): List<LocalizedBadge> {
        val infoMap = jsonFormat.decodeFromString<Map<String, JsonElement>>(params.rawUserInfo)
        val badges = params.badges.mapNotNull { badge ->
            val info = infoMap[badge.id]
            // Missing keys, nested objects or arrays, and JSON null all drop the badge.
            if (info is JsonPrimitive && info.booleanOrNull == true) {
                return@mapNotNull badge
            }

            return@mapNotNull null
        }

        return badges.take(MAX_BADGES)
    }

    companion object {
        private const val MAX_BADGES = 5
    }
}
