package com.yandex.passport.api

/**
 * A social or mail provider, with the code the backend and the account's stash know it by.
 */
enum class PassportSocialProviderCode(val code: String) {
    VKONTAKTE("vk"),
    FACEBOOK("fb"),
    TWITTER("tw"),
    ODNOKLASSNIKI("ok"),
    GOOGLE("gg"),
    MAILRU("mr"),
    ESIA("esia"),
    MICROSOFT("ms"),
    YAHOO("yh"),
    RAMBLER("ra"),
    OTHER("other"),
}
