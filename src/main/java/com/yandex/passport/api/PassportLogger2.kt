/*
 * A logger type that is just a CacheObserver, adding no members of its own.
 */
package com.yandex.passport.api

import com.yandex.passport.common.logger.CacheObserver

interface PassportLogger2 : CacheObserver
