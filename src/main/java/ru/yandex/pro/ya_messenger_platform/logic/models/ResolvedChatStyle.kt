/*
 * Pairs the light and dark resolved variants of one chat style, looked up once through
 * ResolvedStyle.resolve, so both can be carried together as one serializable value.
 */
package ru.yandex.pro.ya_messenger_platform.logic.models

import android.content.Context
import java.io.Serializable

class ResolvedChatStyle(
    val lightStyle: ResolvedStyle,
    val darkStyle: ResolvedStyle,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResolvedChatStyle) return false
        if (lightStyle != other.lightStyle) return false
        if (darkStyle != other.darkStyle) return false
        return true
    }

    override fun hashCode(): Int {
        var result = lightStyle.hashCode()
        result = 31 * result + darkStyle.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResolvedChatStyle(lightStyle=$lightStyle, darkStyle=$darkStyle)"
    }

    companion object {

        /**
         * Resolves the same androidStyle twice, with isDark false and then true, so the two
         * entries share a package name and differ only in the resource name looked up.
         */
        fun create(chatStyle: ChatStyle, context: Context): ResolvedChatStyle {
            val androidStyle = chatStyle.androidStyle
            val lightStyle = ResolvedStyle.resolve(androidStyle, isDark = false, context)
            val darkStyle = ResolvedStyle.resolve(androidStyle, isDark = true, context)
            return ResolvedChatStyle(lightStyle, darkStyle)
        }
    }
}
