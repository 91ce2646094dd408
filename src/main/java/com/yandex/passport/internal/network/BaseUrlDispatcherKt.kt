/*
 * Resolves the track URL without a location by passing a null locationId.
 */
package com.yandex.passport.internal.network

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.Environment

fun BaseUrlDispatcher.getTrackUrl(environment: Environment): UrlUtils = getTrackUrl(environment, null)
