package com.yandex.messaging.activity

/** Request codes of the screens the messenger starts for a result. */
object MessengerRequestCode {
    const val IMAGE_PREVIEW = 3001
    const val IMAGE_PREVIEW_FROM_MEDIABROWSER = 3002
    const val MEDIA_VIEWER = 3003
    const val USER_AVATAR_PREVIEW = 3004
}
