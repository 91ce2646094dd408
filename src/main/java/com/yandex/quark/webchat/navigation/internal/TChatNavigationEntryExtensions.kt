/*
 * Converts a navigation entry from the webchat capability protobuf into the app's NavigationEntry
 * model, wrapping id and title in their value types and translating the type through a private
 * enum mapping.
 */
package com.yandex.quark.webchat.navigation.internal

import com.yandex.quark.webchat.navigation.NavigationEntry
import ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatCapability

internal fun TAliceChatCapability.TChatNavigationEntry.toNavigationEntry(): NavigationEntry {
    // Id, title and canNavigateBack are passed through unchanged; only the type needs translating,
    // which toType below does.
    return NavigationEntry(
            id = NavigationEntry.Id(this.id),
            type = this.type.toType(),
            title = NavigationEntry.Title(this.title),
            canNavigateBack = this.canNavigateBack
    )
}

private fun TAliceChatCapability.TChatNavigationEntry.EType.toType(): NavigationEntry.Type {
    // This when has no else branch, so a new EType constant breaks compilation until it is mapped
    // here.
    return when (this) {
        TAliceChatCapability.TChatNavigationEntry.EType.Unknown -> NavigationEntry.Type.UNKNOWN
        TAliceChatCapability.TChatNavigationEntry.EType.Chat -> NavigationEntry.Type.CHAT
        TAliceChatCapability.TChatNavigationEntry.EType.ChatList -> NavigationEntry.Type.CHAT_LIST
        TAliceChatCapability.TChatNavigationEntry.EType.Skill -> NavigationEntry.Type.SKILL
        TAliceChatCapability.TChatNavigationEntry.EType.ChatFolder -> NavigationEntry.Type.CHAT_FOLDER
    }
}
