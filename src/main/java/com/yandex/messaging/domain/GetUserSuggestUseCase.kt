package com.yandex.messaging.domain

import android.content.SharedPreferences
import com.yandex.messaging.EnvironmentFeatureCheck
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.net.getRecommendedUsers
import com.yandex.messaging.internal.suspend.extensions.awaitUserComponent
import com.yandex.quark.utils.getOrNull
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.GetCurrentOrganizationUseCase
import unnamed.MessagingConfiguration
import unnamed.isSuggestTurnedOff
import java.util.concurrent.TimeUnit

/**
 * use case для получения списка guid'ов пользователей для подсказок,
 * 1) объединяет получение текущей организации (из локального UseCase)
 * 2) ходит в сеть за списком подсказок
 *
 * Ограничения:
 * - используется кэширование на 3 минуты
 * - ключ кэша = организация и источник
 */
class GetUserSuggestUseCase(
    private val userScopeBridge: UserComponentBinder,
    private val messagingConfiguration: MessagingConfiguration,
    private val environment: MessengerEnvironment,
    private val experimentConfig: ExperimentConfig,
    private val viewPreferences: SharedPreferences,
    private val dispatchers: CoroutineDispatchers,
    private val getCurrentOrgUseCase: GetCurrentOrganizationUseCase
) : SimpleUseCase<GetUserSuggestUseCase.Source, Array<String>>(dispatchers.default) {

    /** Источник запроса – определяет категорию саджестов, chatList или Search */
    enum class Source(val label: String) {
        ChatList("chatlist"),
        Search("zero_suggest")
    }

    /** Ключ для кэша по текущей организации и источнику */
    private data class CacheKey(val orgId: Long, val source: Source)

    // Кэш зависит от той самой организации
    private val cache = HashMap<CacheKey, Array<String>>()
    private val cacheTimestamps = HashMap<CacheKey, Long>()

    /**
     * Проверить, разрешены ли саджесты.
     */
    private fun isSuggestEnabled(source: Source): Boolean {
        /**
         * Search suggestions ignore the experiment, isolation, feature and user preference checks.
         */
        return source == Source.Search ||
                (!experimentConfig.isSuggestTurnedOff &&  //выключено экспериментом
                        !messagingConfiguration.isIsolation()
                        && environment.isFeatureEnabled(EnvironmentFeatureCheck())
                        && viewPreferences.getBoolean("enable_users_suggest", true)
                        ) //user config
    }

    override suspend fun run(source: Source): Array<String> {
        if (!isSuggestEnabled(source)) return emptyArray()

        // Получаем текущую организацию
        val orgId = getCurrentOrgUseCase.callWithUnit().first()
        // The key includes the organization, so after switching organizations the other
        // organization's suggests are not returned.
        val key = CacheKey(orgId, source)

        val timestamp = synchronized(cache) { cacheTimestamps[key] ?: 0L }

        // Проверяем, есть ли свежий кэш
        val cached = synchronized(cache) { cache[key] }
        // Empty cached arrays are never served, so an empty answer is requested again on every
        // call.
        if (cached != null && cached.isNotEmpty() && System.currentTimeMillis() - timestamp < CACHE_TTL_MILLIS) {
            return cached
        }

        // Кэш устарел или отсутствует – делаем новый запрос
        val result = withContext(dispatchers.io) {
            userScopeBridge.awaitUserComponent().authorizedApiCalls
                .getRecommendedUsers(source.label)
        }

        // A response without data is stored as an empty array. The timestamp is taken after the
        // request finishes.
        val suggests = result.getOrNull() ?: emptyArray()
        synchronized(cache) {
            cache[key] = suggests
            cacheTimestamps[key] = System.currentTimeMillis()
        }

        return suggests
    }

    companion object {
        /**
         * 3 minutes = 180000 ms.
         */
        private val CACHE_TTL_MILLIS = TimeUnit.MINUTES.toMillis(3)
    }
}
