package com.yandex.passport.api

/**
 * A web page to open already signed in as the account: the page's URL and the domain to sign in on.
 */
class AuthorizationUrlProperties(
    val uid: PassportUid,
    val returnUrl: String,
    val tld: String,
    val analyticsParams: Map<String, String> = emptyMap()
)
