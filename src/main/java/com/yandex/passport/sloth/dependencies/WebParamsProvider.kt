/*
 * Suspending source of an optional uuid and of a map of string web parameters.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.common.value.WebValue

interface WebParamsProvider {
    suspend fun getUuid(): WebValue?
    suspend fun getWebParams(): Map<String, String>
}
