/*
 * Exposes the topmost entry as a state flow, plus three navigation commands that each return a
 * NavigationResult without suspending.
 */
package com.yandex.quark.webchat.navigation

import kotlinx.coroutines.flow.StateFlow

public interface WebChatNavigator {

    public val topmostNavigationEntry: StateFlow<TopmostNavigationEntry>

    public fun openChatList(): NavigationResult

    public fun createNewChat(): NavigationResult

    public fun navigateBack(from: NavigationEntry.Id): NavigationResult
}
