/*
 * Finds the first stored selected proxy whose apiName matches, or null if none does.
 */
package com.yandex.mob.data

import com.yandex.mob.api.model.ProxyInfo
import unnamed.SelectedProxiesStorage

internal suspend fun SelectedProxiesStorage.selectedProxy(
    apiName: String,
): ProxyInfo? = selectedProxies().find { it.proxy.apiName == apiName }
