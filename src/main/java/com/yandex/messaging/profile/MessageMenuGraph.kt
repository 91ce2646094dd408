/*
 * Builds one chat's message menu by hand. withSource and withLocalRef store the inputs, and build
 * checks for a source and copies both into locals. The returned component's MessageMenuHolder
 * makes its MessageMenuDialog lazily, on first use. The dialog's brick gets a fresh ReactionsBrick
 * from reactions. Its callback shares the dialog variable, so close and goBack dismiss that same
 * dialog.
 */
package com.yandex.messaging.profile

import android.app.Activity
import com.yandex.images.PlainImageManager
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.chat.info.settings.domain.GetChatRightsUseCase
import com.yandex.messaging.internal.view.messagemenu.MessageMenuBrick
import com.yandex.messaging.internal.view.messagemenu.MessageMenuComponent
import com.yandex.messaging.internal.view.messagemenu.MessageMenuDialog
import com.yandex.messaging.internal.view.messagemenu.MessageMenuHolder
import com.yandex.messaging.internal.view.timeline.TimelineActions
import dagger.internal.DoubleCheck
import unnamed.EnvironmentHosts
import unnamed.HostsProvider
import unnamed.LocalMessageReactionsLoader
import unnamed.ReactionsAdapter
import unnamed.ReactionsBrick
import unnamed.ReactionsConfigObservable
import unnamed.ReactionsHostHandler
import unnamed.ReactionsMerger

/**
 * A chat's message menu graph (MessageMenuComponent.Builder), by hand: each build makes one menu, its sheet
 * ([MessageMenuDialog]) showing a [MessageMenuBrick] over the source's items, with the reactions strip of the
 * message (the profile's backend config, the chat's rights). An item picked, or a reaction, closes the sheet.
 */
internal class MessageMenuGraph(
    private val profile: MessengerProfileComponent,
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val timelineActions: TimelineActions,
) : MessageMenuComponent.Builder {

    /**
     * Required: build throws IllegalStateException if withSource was never called.
     */
    private var source: MessageMenuHolder.ViewBinder? = null
    private var localRef: LocalMessageRef? = null

    override fun withSource(source: MessageMenuHolder.ViewBinder) = apply { this.source = source }

    override fun withLocalRef(localRef: LocalMessageRef?) = apply { this.localRef = localRef }

    override fun build(): MessageMenuComponent {
        val source = checkNotNull(source) { "the message menu needs its source" }
        // Copied into a local so the lambda captures this value; a later withLocalRef on the same
        // builder does not change a menu already built.
        val localRef = localRef
        return object : MessageMenuComponent {
            /**
             * DoubleCheck.lazy makes the dialog on the first get and returns that same dialog
             * afterwards.
             */
            override val messageMenu = MessageMenuHolder(DoubleCheck.lazy { dialog(source, localRef) })
        }
    }

    private fun dialog(source: MessageMenuHolder.ViewBinder, localRef: LocalMessageRef?): MessageMenuDialog {
        // lateinit because the callback refers to the dialog before it is assigned below; a
        // callback method run before that assignment would throw.
        lateinit var dialog: MessageMenuDialog
        val close = object : MessageMenuBrick.MenuCallback {
            override fun close() = dialog.dismiss()
            override fun goBack() = dialog.dismiss()
            // A selected reaction does nothing in this callback.
            override fun onReactionSelected(messageReference: ServerMessageRef, reactionsCount: Int) = Unit
        }
        dialog = MessageMenuDialog(activity) {
            MessageMenuBrick(
                activity,
                { reactions(localRef) },
                profile.backendConfigBridge,
                chatRequest,
                GetChatRightsUseCase(profile.getChatInfoUseCase, profile.dispatchers),
                source
            ).also { it.callback = close }
        }
        return dialog
    }

    /**
     * Each call returns a new ReactionsBrick; a null localRef is passed on as given.
     */
    private fun reactions(localRef: LocalMessageRef?) = ReactionsBrick(
        activity,
        ReactionsConfigObservable(profile.backendConfigBridge),
        ReactionsAdapter(PlainImageManager(activity), reactionsUrl()),
        LocalMessageReactionsLoader(chatRequest, profile.chatScopeBridge, localRef),
        timelineActions,
        ReactionsMerger()
    )

    /** The reactions' images: the environment's reactions host (no configured hosts: the handler's own). */
    private fun reactionsUrl(): String {
        val hosts = object : HostsProvider {
            // ReactionsHostHandler is given no environment hosts.
            override val hosts: EnvironmentHosts? = null
        }
        return profile.environment.reactionsUrl(ReactionsHostHandler(hosts))
    }
}
