package com.yandex.passport.sloth.data

/** How the push that opened a web page arrived. */
enum class PushType {
    Notification,
    Data,
}
