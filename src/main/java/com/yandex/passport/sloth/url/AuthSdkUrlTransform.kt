/*
 * Casts the scenario to AuthSdk and passes it whole to getAuthSdkUrl; other scenarios throw
 * ClassCastException.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.SlothScenario

internal suspend fun SlothInitialUrlProvider.transformAuthSdk(variant: SlothScenario): UrlUtils =
    getAuthSdkUrl(variant as SlothScenario.AuthSdk)
