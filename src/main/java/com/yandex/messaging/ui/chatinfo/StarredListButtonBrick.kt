/*
 * Shows a button that leads to the chat's starred list and hides or reveals it based on chat
 * metadata. The button's text and style are set once in init, and clicks are forwarded to
 * clickListener, which callers may assign at any time. On each attach the container is hidden
 * first, then every metadata emission sets its visibility.
 */
package com.yandex.messaging.ui.chatinfo

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.yandex.bricks.Brick
import com.yandex.dsl.views.onClick
import com.yandex.dsl.views.setTextResource
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.GetChatMetadataUseCase

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import unnamed.AttrResources
import unnamed.ChatCreateLayout
import unnamed.MessengerViewIds
import unnamed.StringResources
import unnamed.Styles
import unnamed.hide
import unnamed.setTextStyleWithColor

class StarredListButtonBrick(
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val getChatMetadataUseCase: GetChatMetadataUseCase
) : Brick() {

    private val container = inflate(activity, ChatCreateLayout.starred_list_button_item) as ViewGroup

    init {
        container.findViewById<TextView>(MessengerViewIds.starred_list_button)!!.apply {
            setTextResource(StringResources.starred_list_button_text)
            setTextStyleWithColor(Styles.starredListButton, AttrResources.starred_list_button_text_color)
            // The lambda reads clickListener when the click happens, so declaring the property
            // below this init block is harmless.
            onClick { clickListener?.invoke() }
        }
    }

    var clickListener: (() -> Unit)? = null

    override fun onBrickAttach() {
        super.onBrickAttach()
        container.hide()
        // Null metadata leaves the button visible; only non-null metadata with viewImportantsList
        // false sets GONE. Example: metadata with viewImportantsList true gives VISIBLE.
        getChatMetadataUseCase.execute(chatRequest).onEach { chatMetadata ->
            container.visibility =
                if (chatMetadata != null && !chatMetadata.viewImportantsList) View.GONE else View.VISIBLE
        }
            .launchIn(brickScope)
    }

    override fun getView(): ViewGroup {
        return container
    }
}
