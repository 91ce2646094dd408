/*
 * Casts the scenario to WebUrlPush and builds its URL from baseUrl and uid; other scenarios throw
 * ClassCastException.
 */
package com.yandex.passport.sloth.url

import android.net.Uri
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.SlothScenario

internal suspend fun SlothInitialUrlProvider.transformWebUrlPush(baseUrl: Uri, variant: SlothScenario): UrlUtils? =
    getWebUrlPushUrl(baseUrl, (variant as SlothScenario.WebUrlPush).uid)
