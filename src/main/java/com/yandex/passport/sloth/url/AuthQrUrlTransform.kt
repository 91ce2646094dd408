/*
 * Casts the scenario to AuthQr and builds its URL from the uid; other scenarios throw
 * ClassCastException.
 */
package com.yandex.passport.sloth.url

import android.net.Uri
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.SlothScenario

internal suspend fun SlothInitialUrlProvider.transformAuthQr(baseUrl: Uri, variant: SlothScenario): UrlUtils? =
    getAuthQrUrl(baseUrl, (variant as SlothScenario.AuthQr).uid)
