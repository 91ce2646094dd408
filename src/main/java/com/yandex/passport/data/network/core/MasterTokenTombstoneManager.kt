package com.yandex.passport.data.network.core

/**
 * Local and remote tombstoning are separate calls; all methods suspend.
 */
interface MasterTokenTombstoneManager {

    suspend fun tombstoneLocally(masterToken: String, source: String)
    suspend fun tombstoneRemotely(masterToken: String, source: String)
    suspend fun isTombstoned(masterToken: String): Boolean
}
