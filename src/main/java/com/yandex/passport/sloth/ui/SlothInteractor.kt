/*
 * Contract between the web UI and a running sloth session. It exposes result and URL flows, checks
 * and normalizes URLs, runs string command payloads and forwards SlothEvents.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.url.SlothUrlChecker
import kotlinx.coroutines.flow.Flow

internal interface SlothInteractor {

    val states: Flow<SlothResult>
    val urlResults: Flow<UrlUtils>

    fun reportMetrica(metricaEvent: SlothMetricaEvent)

    fun resolveUrl(url: String): SlothUrlChecker.Status

    fun normalizeUrl(url: String): String

    suspend fun runCommand(commandPayload: String): String

    suspend fun handleEvent(event: SlothEvent)

    fun isReady(): Boolean
}
