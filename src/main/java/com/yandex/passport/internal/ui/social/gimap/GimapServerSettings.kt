package com.yandex.passport.internal.ui.social.gimap

/** One mail server of a mail box (IMAP or SMTP) as the user typed it; a field left empty is null. */
data class GimapServerSettings(
    val host: String?,
    val port: String?,
    val login: String?,
    val password: String?,
) {
    companion object {
        @JvmField
        val EMPTY = GimapServerSettings(null, null, null, null)
    }
}
