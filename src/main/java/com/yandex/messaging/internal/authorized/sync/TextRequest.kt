package com.yandex.messaging.internal.authorized.sync

/**
 * The lazy sync's condition (LazySyncTrigger, SyncController's graph): while it holds, a lazy sync is asked for only
 * before the first sync.
 */
fun interface TextRequest {
    fun isSatisfied(): Boolean
}
