package com.yandex.passport.internal.ui.social.gimap

import com.yandex.passport.internal.Environment

/**
 * What the mail box sign-in has gathered so far: the address and password, and the two servers'
 * settings. Each step returns a changed copy.
 */
data class GimapTrack(
    val environment: Environment,
    val email: String? = null,
    val password: String? = null,
    val imapSettings: GimapServerSettings = GimapServerSettings.EMPTY,
    val smtpSettings: GimapServerSettings = GimapServerSettings.EMPTY,
) {
    fun withImapSettings(settings: GimapServerSettings) = copy(imapSettings = settings)

    fun withSmtpSettings(email: String?, settings: GimapServerSettings) = copy(email = email, smtpSettings = settings)

    /** The IMAP step's sign-in: the SMTP server left for the backend to find. */
    fun forImapLogin() = copy(smtpSettings = GimapServerSettings.EMPTY)

    /** The form the backend's sign-in by server settings takes; empty fields are not sent. */
    fun toCredentials(): Map<String, String> = buildMap {
        email?.let { put("email", it) }
        password?.let { put("password", it) }
        imapSettings.putTo(this, "imap")
        smtpSettings.putTo(this, "smtp")
    }

    private fun GimapServerSettings.putTo(form: MutableMap<String, String>, prefix: String) {
        host?.let { form["${prefix}_host"] = it }
        port?.let { form["${prefix}_port"] = it }
        login?.let { form["${prefix}_login"] = it }
        password?.let { form["${prefix}_password"] = it }
    }

    companion object {
        /** The part of a login after its last '@', null when it has none. */
        @JvmStatic
        fun extractDomain(login: String): String? =
            login.substringAfterLast('@', "").takeIf { it.isNotEmpty() }
    }
}
