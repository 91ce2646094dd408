/*
 * Reads values stored per API name, either as a flow of updates or once while blocking the caller.
 */
package com.yandex.mob.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import unnamed.ApiValueSource
import unnamed.MobDataResponse

class SelectedProxyUseCase(
    private val provisionStorage: ApiValueSource,
) {

    fun loadProxies(vararg apiName: String): Flow<Map<String, MobDataResponse>> {
        return provisionStorage.observeValues(*apiName)
    }

    fun loadProxiesBlocking(vararg apiNames: String): Map<String, MobDataResponse> {
        // Blocks the calling thread until the fetch completes.
        return runBlocking {
            provisionStorage.fetchValues(arrayOf(*apiNames))
        }
    }
}
