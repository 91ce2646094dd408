/*
 * One navigation entry: wrapped id and title, its type, and whether back navigation is possible
 * from it.
 */
package com.yandex.quark.webchat.navigation

data class NavigationEntry(
    val id: Id,
    val type: Type,
    val title: Title,
    val canNavigateBack: Boolean,
) {
    @JvmInline
    value class Id(val value: String)

    @JvmInline
    value class Title(val value: String)

    enum class Type {
        UNKNOWN,
        CHAT,
        CHAT_LIST,
        SKILL,
        CHAT_FOLDER,
    }
}
