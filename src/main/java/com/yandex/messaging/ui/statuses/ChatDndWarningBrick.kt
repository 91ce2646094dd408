package com.yandex.messaging.ui.statuses

import android.app.Activity
import android.view.View
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.statuses.GetDndWarningUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.DndWarningView

/**
 * The chat screen's warning that the other user does not want to be disturbed: shown while the
 * chat's warning says so, hidden when it is gone or the screen hides it ([hideWarning]).
 */
class ChatDndWarningBrick(
    activity: Activity,
    private val chatRequest: ChatRequest,
    private val getDndWarningUseCase: GetDndWarningUseCase
) : Brick() {

    private val warningView = DndWarningView(activity).also { it.hide() }

    override fun createView(): View = warningView.root

    override fun onBrickAttach() {
        super.onBrickAttach()
        getDndWarningUseCase.load(chatRequest).onEach { warning ->
            if (warning == null) warningView.hide() else warningView.show(warning)
        }.launchIn(brickScope)
    }

    fun hideWarning() {
        warningView.hide()
    }
}
