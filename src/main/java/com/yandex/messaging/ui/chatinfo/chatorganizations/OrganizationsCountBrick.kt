/*
 * Shows a tappable count of a chat's organizations. The row starts hidden. On attach it collects
 * the count flow that the use case returns for the chat request, and each emitted count either
 * shows the row with that number or hides it. The click handler is read only when a click happens,
 * so setClickAction works whether it is called before or after attach.
 */
package com.yandex.messaging.ui.chatinfo.chatorganizations

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.GetChatOrganizationsCountUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Locale
import unnamed.ChatCreateLayout
import unnamed.ViewIds
import unnamed.setVisible

class OrganizationsCountBrick(
    activity: Activity,
    private val chatRequest: ChatRequest,
    private val getChatOrganizationsCountUseCase: GetChatOrganizationsCountUseCase
) : Brick() {
    private val view = inflate(activity, ChatCreateLayout.organizationsCount).apply {
        // A null action makes clicks do nothing until setClickAction supplies one.
        setOnClickListener { clickAction?.invoke() }
        // Hidden until the first count arrives, so no empty counter is shown.
        setVisible(false)
    }
    private val countView = view.requireViewById<TextView>(ViewIds.organizationsCountText)

    private var clickAction: (() -> Unit)? = null

    // Счётчик показывается только когда организаций больше одной.
    private fun pushCount(organizationsCount: Int) {
        if (organizationsCount > 1) {
            view.visibility = View.VISIBLE
            // A count of 3 becomes "3", formatted for the default locale.
            countView.text = String.format(Locale.getDefault(), "%d", organizationsCount)
        } else {
            // A count of 0 or 1 hides the row entirely, and GONE frees its layout space.
            view.visibility = View.GONE
        }
    }

    fun setClickAction(action: () -> Unit) {
        this.clickAction = action
    }

    override fun getBrickView(): View = view

    /**
     * Подписывается на количество организаций чата и обновляет счётчик.
     */
    override fun onBrickAttach() {
        super.onBrickAttach()
        // The collection runs in brickScope, and every emitted count goes through pushCount.
        getChatOrganizationsCountUseCase.execute(chatRequest)
            .onEach { pushCount(it) }
            .launchIn(brickScope)
    }
}
