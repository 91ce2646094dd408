/*
 * Turns a BusinessItem into a flow of a display name and an avatar drawable for one carousel cell,
 * using the main dispatcher. Groups and departments get a single-value flow that holds a
 * placeholder bitmap keyed by their name. Users get name and avatar mapped from the chat view data
 * of a private chat with their user id.
 */
package com.yandex.messaging.ui.usercarousel

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.displayname.ChatViewDataProvider
import com.yandex.messaging.internal.entities.BusinessItem
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import unnamed.AvatarPlaceholderCache
import unnamed.ChatRequests
import unnamed.CoroutineDispatchers
import unnamed.DisplayUtils

class GetCarouselItemDisplayDataUseCase(
    private val activity: Activity,
    private val chatViewDataProvider: ChatViewDataProvider,
    private val groupAvatarProvider: AvatarPlaceholderCache,
    dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<GetCarouselItemDisplayDataUseCase.Params, GetCarouselItemDisplayDataUseCase.ItemDisplayData>(dispatchers.main()) {
    override fun createFlow(
        params: GetCarouselItemDisplayDataUseCase.Params
    ): kotlinx.coroutines.flow.Flow<GetCarouselItemDisplayDataUseCase.ItemDisplayData> {
        // params.avatarSize is a dimension resource id, not a pixel count. It is resolved here and
        // truncated toward zero, so 40.7px becomes 40. The user branch passes the raw resource id
        // on instead.
        val avatarSizePx = activity.resources.getDimension(params.avatarSize).toInt()
        return when (val item = params.item) {
            is BusinessItem.Group -> {
                val bitmap = groupAvatarProvider.getAvatarBitmap(avatarSizePx, item.name)
                flowOf(GetCarouselItemDisplayDataUseCase.ItemDisplayData(item.name, BitmapDrawable(activity.resources, bitmap)))
            }

            is BusinessItem.User -> {
                // Unlike the other branches, this result is the provider's flow mapped value by
                // value. It emits whatever the provider emits, as often as the provider emits it.
                chatViewDataProvider.getChatUiData(
                    ChatRequests.createPrivateChat(item.userId),
                    params.avatarSize
                ).map { GetCarouselItemDisplayDataUseCase.ItemDisplayData(it.name, it.avatar) }
            }

            is BusinessItem.Department -> {
                // Handled the same way as groups: a placeholder keyed by name at the resolved
                // pixel size.
                val bitmap = groupAvatarProvider.getAvatarBitmap(avatarSizePx, item.name)
                flowOf(GetCarouselItemDisplayDataUseCase.ItemDisplayData(item.name, BitmapDrawable(activity.resources, bitmap)))
            }
        }
    }

    data class Params(
        val item: BusinessItem,
        val avatarSize: Int
    )

    data class ItemDisplayData(
        val name: String,
        val avatar: Drawable
    )
}
