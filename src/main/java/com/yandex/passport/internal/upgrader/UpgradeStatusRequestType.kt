/*
 * Lists three kinds of upgrade status request: cached, actual and relevance check.
 */
package com.yandex.passport.internal.upgrader

internal enum class UpgradeStatusRequestType {
    CACHED, ACTUAL, RELEVANCE_CHECK
}
