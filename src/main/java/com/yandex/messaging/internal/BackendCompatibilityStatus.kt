package com.yandex.messaging.internal

/** What the messenger's backend says of this app's version: FULL_OUTDATED, no longer served. */
enum class BackendCompatibilityStatus {
    FULL_OUTDATED
}
