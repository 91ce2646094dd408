/*
 * Bridges push messaging into the network layer: each incoming remote notification is kept as the
 * latest header map that observeHeaders streams, and fcmPushToken turns the callback-based token
 * lookup into a suspending call.
 */
package ru.yandex.yx_mob.pigeon

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.FcmTokenApi
import unnamed.HeaderProvider
import unnamed.RemoteNotificationHandler

public class MobRemoteNotificationsProviderImpl(
    private val fcmTokenProviderBinder: FcmTokenApi
) : HeaderProvider, RemoteNotificationHandler {

    /**
     * Starts as null so observers receive nothing until the first notification arrives.
     */
    private val remoteNotifications = MutableStateFlow<Map<String, String>?>(null)

    override fun handleRemoteNotification(remoteNotification: Map<String, String?>) {
        // Null values become empty strings so the stored map fits the non-null header type.
        remoteNotifications.value = remoteNotification.mapValues { it.value.orEmpty() }
    }

    override suspend fun fcmPushToken(): String? = withContext(Dispatchers.IO) {
        suspendCoroutine { cont ->
            fcmTokenProviderBinder.getFcmToken { result ->
                cont.resume(result.getOrNull())
            }
        }
    }

    override fun observeHeaders(): Flow<Map<String, String>> =
        remoteNotifications.asStateFlow().filterNotNull()
}
