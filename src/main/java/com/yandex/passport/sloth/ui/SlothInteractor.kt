package com.yandex.passport.sloth.ui

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.url.UrlResolution
import unnamed.Flow2

/**
 * SlothMetricaReporter forwards metric events here once this is set as its interactor.
 */
internal interface SlothInteractor {

    val states: Flow2<SlothResult>
    val urlResults: Flow2<UrlUtils>

    fun reportMetrica(metricaEvent: SlothMetricaEvent)

    fun resolveUrl(url: String): UrlResolution

    fun normalizeUrl(url: String): String

    suspend fun runCommand(commandPayload: String): String

    suspend fun handleEvent(event: SlothEvent)

    fun isReady(): Boolean
}
