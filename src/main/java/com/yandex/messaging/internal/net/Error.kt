package com.yandex.messaging.internal.net

/** Why a backend request failed, as the use cases report it: any failure, missing rights, or the other user's privacy settings. */
enum class Error {
    GENERIC,
    HAS_NO_RIGHTS,
    PRIVACY_RESTRICTIONS,
}
