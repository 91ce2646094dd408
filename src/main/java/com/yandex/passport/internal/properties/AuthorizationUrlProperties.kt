package com.yandex.passport.internal.properties

import com.yandex.passport.internal.entities.Uid

/**
 * A web page to open signed in as the account [uid]: the page to return to, the domain to sign in
 * on, and the analytics values sent with the request (a "yandexuid" value among them goes on as the
 * cookie).
 */
class AuthorizationUrlProperties(
    val uid: Uid,
    val returnUrl: String,
    val tld: String,
    val analyticsParams: Map<String, String>,
) {
    class Builder {
        private var uid: Uid? = null
        private var returnUrl: String? = null
        private var tld: String? = null

        fun setUid(uid: Uid) = apply { this.uid = uid }

        fun setReturnUrl(returnUrl: String) = apply { this.returnUrl = returnUrl }

        fun setTld(tld: String) = apply { this.tld = tld }

        fun build() = AuthorizationUrlProperties(
            checkNotNull(uid) { "uid is required" },
            checkNotNull(returnUrl) { "returnUrl is required" },
            checkNotNull(tld) { "tld is required" },
            emptyMap(),
        )
    }
}
