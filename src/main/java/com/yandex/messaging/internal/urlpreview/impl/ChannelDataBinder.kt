/*
 * Fills a URL-preview layout for a channel. It builds the info line from a channel label and an
 * optional plural member count, then sets the title, the description and the navigation button.
 * These views are set synchronously. Only the avatar is loaded in a coroutine on the inherited
 * scope, and the returned Job lets the caller cancel it.
 */
package com.yandex.messaging.internal.urlpreview.impl

import android.content.Context
import android.view.View
import com.yandex.images.FadingDrawable
import com.yandex.messaging.internal.avatar.MessengerAvatarLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.PluralResIds
import unnamed.StringResources

internal class ChannelDataBinder(
    context: Context,
    avatarLoader: MessengerAvatarLoader,
    navigationButtonClick: (String) -> Unit,
    ioDispatcher: CoroutineDispatcher,
    url: String,
    chanelId: String,
    name: String,
    description: String?,
    avatarId: String?,
    memberCount: Int?,
) : PreviewDataBinder(
    context,
    avatarLoader,
    ioDispatcher,
    url,
    chanelId,
    name,
    description,
    avatarId,
    memberCount,
    navigationButtonClick
) {
    override fun bind(previewLayout: PreviewViews): Job {
        val sb = StringBuilder(context.resources.getString(StringResources.channelLabel))
        sb.append(" • ")
        // A null or zero member count leaves only the label and separator, so the info text ends
        // with " • ".
        val count = memberCount ?: 0
        if (count > 0) {
            // The count is passed twice: once to choose the plural form and once as the format
            // argument.
            sb.append(context.resources.getQuantityString(PluralResIds.channelMembersCount, count, count))
        }

        previewLayout.info.text = sb.toString()
        previewLayout.title.text = name
        if (description != null) {
            previewLayout.description.visibility = View.VISIBLE
            previewLayout.description.text = description
        } else {
            // GONE removes the description from the layout, not just from view, so a rebound
            // preview never shows stale text.
            previewLayout.description.visibility = View.GONE
        }

        previewLayout.navButton.setText(StringResources.channelNavigationText)
        bindNavButton(previewLayout.navButton, url)

        // Unlike chats, the raw avatar id is passed straight to loadAvatar.
        return scope.launch {
            val avatar = loadAvatar(avatarId, name)
            FadingDrawable.setBitmap(previewLayout.avatar, avatar.bitmap, false, avatar.from)
        }
    }
}
