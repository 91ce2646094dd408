/*
 * Binds chat preview data into the shared preview views, the same way channel previews are bound
 * but with chat strings and plurals. Text, visibility and button are set before the coroutine
 * starts, so they appear at once. The avatar arrives later through the Job returned to the caller.
 */
package com.yandex.messaging.internal.urlpreview.impl

import android.content.Context
import android.view.View
import com.yandex.images.FadingDrawable
import com.yandex.messaging.internal.avatar.MessengerAvatarLoader
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.PluralResIds
import unnamed.StringResources

internal class ChatDataBinder(
    context: Context,
    avatarLoader: MessengerAvatarLoader,
    navigationButtonClick: (String) -> Unit,
    ioDispatcher: CoroutineDispatcher,
    url: String,
    chatId: String,
    name: String,
    description: String?,
    avatarId: String?,
    memberCount: Int?,
) : PreviewDataBinder(
    context,
    avatarLoader,
    ioDispatcher,
    url,
    chatId,
    name,
    description,
    avatarId,
    memberCount,
    navigationButtonClick
) {
    override fun bind(previewLayout: PreviewViews): Job {
        val sb = StringBuilder(context.resources.getString(StringResources.chatLabel))
        sb.append(" • ")
        // Treating a null count as 0 means the member text is skipped, and only "label • " is
        // shown.
        val count = memberCount ?: 0
        if (count > 0) {
            // getQuantityString uses count both to choose the plural form and to fill the format
            // placeholder.
            sb.append(context.resources.getQuantityString(PluralResIds.chatMembersCount, count, count))
        }

        previewLayout.info.text = sb.toString()
        previewLayout.title.text = name
        if (description != null) {
            previewLayout.description.visibility = View.VISIBLE
            previewLayout.description.text = description
        } else {
            // Hiding the view, not just clearing its text, keeps a reused layout from showing a
            // previous description.
            previewLayout.description.visibility = View.GONE
        }

        previewLayout.navButton.setText(StringResources.chatNavigationText)
        bindNavButton(previewLayout.navButton, url)

        // The launched Job is returned so the caller can cancel the avatar load if the layout is
        // rebound.
        return scope.launch {
            // Chat avatar ids are turned into image URIs before loading
            val avatar = loadAvatar(avatarId?.let { MessengerImageUriHandler.createUri(it) }, name)
            FadingDrawable.setBitmap(previewLayout.avatar, avatar.bitmap, false, avatar.from)
        }
    }
}
