package com.yandex.passport.internal.analytics

/**
 * Where a sign-in came from, as the session report tells it: the flow's name, and whether it ran
 * from the web pages ("true"/"false").
 */
class AnalyticsFromValue(val fromValue: String, val fromFlag: String) {

    override fun toString(): String = "$fromValue($fromFlag)"

    companion object {
        private fun native(from: String) = AnalyticsFromValue(from, "false")
        private fun web(from: String) = AnalyticsFromValue(from, "true")

        fun empty() = native("")
        val AUTH_IN_WEBVIEW = web("auth_in_webview")
        val MAIL_PASSWORD_LOGIN = native("mail_password_login")
        val gimapLogin = native("gimap_login")
        fun authByCookie() = web("auth_by_cookie")
        fun authorizeByCode() = native("authorize_by_code")
        val byTrackId = native("by_track_id")
        val externalAction = web("external_action")
        fun fromSloth() = web("sloth")
        fun mailOAuthLogin() = native("mail_oauth_login")
        fun masterTokenLogin() = native("master_token_login")
        val rawJsonAuthorization = native("raw_json_authorization")
        fun samlSso() = web("saml_sso")
    }
}
