/*
 * Hands out builders for an activity's embedded chat list and chat screens, both of which open
 * chats through an IsolatedRouter made by createRouter. Each read of chatListBuilder or
 * timelineBuilder returns a new builder, so no builder state is shared between screens. The chat
 * list builder wires the list brick, its adapter over a ChatItemGraph.Factory with the list's
 * router and arguments, and a scope from IsolatedChatModule. The timeline builder puts off router
 * creation until its build has a fragment.
 */
package com.yandex.messaging.isolated

import android.app.Activity
import androidx.fragment.app.Fragment
import com.yandex.messaging.profile.MessengerProfileComponent
import unnamed.ChatListAdapter
import unnamed.ChatListFragmentArgs
import unnamed.ChatPermissionPolicy

/**
 * The graph of the screens a host app embeds (MessengerLauncher's chat list and chat fragments), by
 * hand from IsolatedChatModule's and IsolatedComponentFactory's providers: one per activity, built
 * from the profile's graph.
 */
class MessengerIsolatedChatComponent private constructor(
    private val profile: MessengerProfileComponent,
    private val activity: Activity
) : IsolatedChatComponent {

    override val chatListBuilder: ChatListComponent.ChatListComponentBuilder
        get() = ChatListBuilder()

    /**
     * The timeline always gets the module's default navigation delegate; only the chat list
     * builder lets a caller replace it.
     */
    override val timelineBuilder: IsolatedTimelineComponent.IsolatedTimelineComponentBuilder
        get() = IsolatedTimelineGraph.Builder(profile, activity) { createRouter(it, IsolatedChatModule.provideNavigationDelegate()) }

    /** The router the rows open chats through: the host gives no permission policy (the default denies) and opens URIs itself. */
    private fun createRouter(fragment: Fragment, delegate: IsolatedRouter.NavigationDelegate): IsolatedRouter =
        IsolatedComponentFactory.createComponent(
            ChatPermissionPolicy.DenyAllChatPolicy,
            fragment,
            delegate,
            profile.sdk.configuration.uriHandler,
            profile.sdk.appFeatures
        )

    private inner class ChatListBuilder : ChatListComponent.ChatListComponentBuilder {
        // Starts as the module's delegate, so withDelegate is optional, unlike withFragment and
        // withChatListArguments.
        private var delegate: IsolatedRouter.NavigationDelegate = IsolatedChatModule.provideNavigationDelegate()
        private var fragment: Fragment? = null
        private var arguments: ChatListFragmentArgs? = null

        override fun withDelegate(delegate: IsolatedRouter.NavigationDelegate) = apply { this.delegate = delegate }

        override fun withFragment(fragment: Fragment) = apply { this.fragment = fragment }

        override fun withChatListArguments(chatListArguments: ChatListFragmentArgs) = apply {
            this.arguments = chatListArguments
        }

        // Arguments are checked before the fragment. The router is made once per build and reaches
        // every row through the one ChatItemGraph.Factory.
        override fun build(): ChatListComponent {
            val arguments = checkNotNull(arguments) { "withChatListArguments was not called" }
            val router = createRouter(checkNotNull(fragment) { "withFragment was not called" }, delegate)
            val brick = IsolatedChatListBrick(
                activity,
                arguments,
                GetIsolatedChatListUseCase(profile.cacheStorage, profile.chatStorageNotifier, profile.dispatchers),
                ChatListAdapter(ChatItemGraph.Factory(profile, activity, router, arguments))
            )
            val scope = IsolatedChatModule.provideScope(activity)
            return object : ChatListComponent {
                override val chatListBrick = brick
                override val scope = scope
            }
        }
    }

    /**
     * build throws IllegalStateException if withActivity was not called first.
     */
    class Builder(private val profile: MessengerProfileComponent) : IsolatedChatComponent.IsolatedChatComponentBuilder {
        private var activity: Activity? = null

        override fun withActivity(activity: Activity) = apply { this.activity = activity }

        override fun build(): IsolatedChatComponent =
            MessengerIsolatedChatComponent(profile, checkNotNull(activity) { "withActivity was not called" })
    }
}
