package com.yandex.passport.data.network.core

/**
 * Marking a token invalid and deleting its record are separate calls; all methods suspend.
 */
interface MasterTokenTombstoneManager {

    suspend fun addHostWithInvalidMasterToken(masterToken: String?, source: String)
    suspend fun deleteMasterTokenInfo(masterToken: String?, source: String)
    suspend fun isMasterTokenValid(masterToken: String?): Boolean
}
