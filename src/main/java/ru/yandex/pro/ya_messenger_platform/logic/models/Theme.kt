/*
 * Maps the theme strings "light" and "dark" to enum values and picks the Android theme resource
 * id, preferring a resolved chat style over the built-in ids. resolveResId goes through
 * resolveAndLog, which emits a platform event with the chosen id on every call.
 */
package ru.yandex.pro.ya_messenger_platform.logic.models

import ru.yandex.pro.ya_messenger_platform.logic.exceptions.UndefinedThemeException
import unnamed.ThemeResIds
import unnamed.YaMessengerPlugin

enum class Theme(private val string: String) {
    Light("light"),
    Dark("dark"),
    ;

    companion object {

        /**
         * Matching is exact, so "Dark" throws UndefinedThemeException, while an empty string means
         * no theme and returns null.
         */
        fun parse(string: String): Theme? {
            if (string.isEmpty()) {
                return null
            }
            return Theme.entries.firstOrNull { it.string == string }
                ?: throw UndefinedThemeException(string)
        }

        /**
         * Ignores chat styles, and a null theme maps to the unspecified id, not to a fallback.
         */
        fun getThemeResId(theme: Theme?): Int {
            return when (theme) {
                Light -> ThemeResIds.light
                Dark -> ThemeResIds.dark
                null -> ThemeResIds.unspecified
            }
        }

        fun resolveResId(theme: Theme?, chatStyle: ResolvedChatStyle?): Int {
            return resolveAndLog(theme, chatStyle)
        }

        private fun resolveAndLog(theme: Theme?, chatStyle: ResolvedChatStyle?): Int {
            val lightStyle = chatStyle?.lightStyle
            val darkStyle = chatStyle?.darkStyle
            // A resolved chat style wins; otherwise the built-in fallback for the theme is used.
            val resourceId = when {
                // With no theme the chat style is ignored: theme null with a full chat style still
                // gives fallbackDefault, and Dark with no chat style gives fallbackDark.
                theme == Light && lightStyle != null -> lightStyle.resourceId
                theme == Dark && darkStyle != null -> darkStyle.resourceId
                theme == Light -> ThemeResIds.fallbackLight
                theme == Dark -> ThemeResIds.fallbackDark
                else -> ThemeResIds.fallbackDefault
            }
            // The payload holds the chosen id plus a text summary of both styles, in which missing
            // parts print as "null".
            YaMessengerPlugin.emitEvent(
                "ya_messenger/platform/theme",
                mapOf(
                    "resourceId" to resourceId,
                    "theme" to "theme: ${theme?.name}, chatStyle: ${lightStyle?.packageName}/${lightStyle?.resourceName}/${lightStyle?.resourceId}, chatStyle: ${darkStyle?.packageName}/${darkStyle?.resourceName}/${darkStyle?.resourceId}"
                ),
            )
            return resourceId
        }
    }
}
