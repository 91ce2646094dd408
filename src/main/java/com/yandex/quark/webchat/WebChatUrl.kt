/*
 * Wraps a chat Uri and derives a top-level domain from its host by matching the last one or two
 * labels against fixed lists, falling back to ru.
 */
package com.yandex.quark.webchat

import android.net.Uri
import com.yandex.quark.webchat.auth.TopLevelDomain
import kotlin.jvm.JvmInline

@JvmInline
public value class WebChatUrl(public val value: Uri) {

    /** Домен верхнего уровня хоста; для пустого хоста или неизвестного домена — [DEFAULT_TLD]. */
    public val tld: TopLevelDomain
        get() {
            val host = value.host?.takeIf { it.isNotEmpty() }
                ?: return DEFAULT_TLD
            val domain = when {
                // A host such as chat.example.ru. loses its single trailing dot, so the last label
                // is not empty.
                host.endsWith(DOT) -> host.substring(startIndex = 0, endIndex = host.length - 1)
                else -> host
            }
            val parts = domain.split(DOT)
            if (parts.size < 2) return DEFAULT_TLD
            // For chat.example.com.tr the last two labels give com.tr, which matches before the
            // single-label check. For a.b.de neither b.de nor de is listed, so the result is ru.
            val compound = "${parts[parts.size - 2]}.${parts[parts.size - 1]}"
            if (compound in COMPOUND_TLDS) return TopLevelDomain(compound)
            val simple = parts.last()
            if (simple in SIMPLE_TLDS) return TopLevelDomain(simple)
            return DEFAULT_TLD
        }

    public companion object {
        private const val DOT = '.'
        public val DEFAULT_TLD: TopLevelDomain = TopLevelDomain("ru")
        public val SIMPLE_TLDS: Set<String> =
            setOf("ru", "by", "ua", "kz", "com", "az", "ee", "fr", "lt", "lv", "md", "tj", "tm", "uz")
        public val COMPOUND_TLDS: Set<String> = setOf("com.tr", "co.il", "com.am", "com.ge")
    }
}
