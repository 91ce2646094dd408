/*
 * Streams header maps and suspends to fetch an optional push token.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface HeaderProvider {
    fun observeHeaders(): Flow<Map<String, String>>
    suspend fun fcmPushToken(): String?
}
