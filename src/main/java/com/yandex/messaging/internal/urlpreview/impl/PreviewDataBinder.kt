/*
 * Fills the preview views with chat data, with separate binder subclasses for channels and
 * ordinary chats. The create() factory picks the subclass from the chatId namespace and passes
 * both the same arguments. Subclasses implement bind(), which returns a Job so the caller can
 * cancel work in progress. They use the shared helpers to attach the navigation callback and load
 * the avatar off the main thread.
 */
package com.yandex.messaging.internal.urlpreview.impl

import android.content.Context
import android.view.View
import com.yandex.images.CachedBitmap
import com.yandex.messaging.internal.avatar.AvatarRequest
import com.yandex.messaging.internal.avatar.MessengerAvatarLoader
import com.yandex.messaging.internal.entities.ChatNamespaces
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext
import unnamed.DisplayUtils

internal sealed class PreviewDataBinder(
    protected val context: Context,
    private val avatarLoader: MessengerAvatarLoader,
    private val ioDispatcher: CoroutineDispatcher,
    val url: String,
    protected val chatId: String,
    protected val name: String,
    protected val description: String?,
    protected val avatarId: String?,
    protected val memberCount: Int?,
    private val navigationButtonClick: (url: String) -> Unit
) {
    /**
     * The avatar size is requested as 48dp, converted to pixels.
     */
    protected val iconSize = DisplayUtils.dpToPxInt(48)

    /**
     * Coroutines launched here run on the main dispatcher, so they can touch views directly.
     */
    protected val scope = MainScope()

    abstract fun bind(previewLayout: PreviewViews): Job

    /**
     * A click calls navigationButtonClick with the given id, not with url.
     */
    protected fun bindNavButton(navButton: View, id: String) {
        navButton.setOnClickListener { navigationButtonClick.invoke(id) }
    }

    /**
     * Switches to ioDispatcher only for the load, then resumes in the caller's context with the
     * bitmap.
     */
    protected suspend fun loadAvatar(avatarId: String?, name: String?): CachedBitmap =
        withContext(ioDispatcher) {
            avatarLoader.load(AvatarRequest.create(avatarId, iconSize, name, chatId))
        }

    companion object {
        /**
         * Returns ChannelDataBinder when ChatNamespaces.isChannel(chatId) is true, and
         * ChatDataBinder otherwise.
         */
        fun create(
            context: Context,
            avatarLoader: MessengerAvatarLoader,
            navigationButtonClick: (url: String) -> Unit,
            ioDispatcher: CoroutineDispatcher,
            url: String,
            chatId: String,
            name: String,
            description: String?,
            avatarId: String?,
            memberCount: Int?
        ): PreviewDataBinder =
            if (ChatNamespaces.isChannel(chatId)) {
                ChannelDataBinder(
                    context,
                    avatarLoader,
                    navigationButtonClick,
                    ioDispatcher,
                    url,
                    chatId,
                    name,
                    description,
                    avatarId,
                    memberCount
                )
            } else {
                ChatDataBinder(
                    context,
                    avatarLoader,
                    navigationButtonClick,
                    ioDispatcher,
                    url,
                    chatId,
                    name,
                    description,
                    avatarId,
                    memberCount
                )
            }
    }
}
