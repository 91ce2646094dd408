package com.yandex.messaging.activity

/** Request codes of the screens the messenger starts for a result; [code] is the one the activity sees. */
enum class MessengerRequestCode(val code: Int) {
    IMAGE_PREVIEW(3001),
    IMAGE_PREVIEW_FROM_MEDIABROWSER(3002),
    MEDIA_VIEWER(3003),
    USER_AVATAR_PREVIEW(3004),
}
