package com.yandex.passport.internal.ui.social.gimap

import com.yandex.passport.api.PassportSocialConfiguration

/**
 * The mail providers that have a sign-in of their own, by their domains; [OTHER] is any other mail
 * server, signed in through its IMAP/SMTP settings.
 */
enum class MailProvider(val socialConfiguration: PassportSocialConfiguration, private vararg val domains: String) {
    GMAIL(PassportSocialConfiguration.MAILISH_GOOGLE, "gmail.com", "googlemail.com"),
    OUTLOOK(PassportSocialConfiguration.MAILISH_OUTLOOK, "outlook.com", "hotmail.com", "live.com"),
    MAILRU(PassportSocialConfiguration.MAILISH_MAILRU, "mail.ru", "inbox.ru", "list.ru", "bk.ru"),
    YAHOO(PassportSocialConfiguration.MAILISH_YAHOO, "yahoo.com"),
    RAMBLER(PassportSocialConfiguration.MAILISH_RAMBLER, "rambler.ru"),
    OTHER(PassportSocialConfiguration.MAILISH_OTHER);

    companion object {
        /** The provider that owns [domain], null when the domain is not one of theirs (ask the backend). */
        @JvmStatic
        fun fromDomain(domain: String?): MailProvider? =
            domain?.lowercase()?.let { name -> entries.firstOrNull { name in it.domains } }
    }
}
