/*
 * Draws a sticky header with a button over a RecyclerView and keeps it in step with a
 * ProgressState. The active flow sets the visibility of the header and the button, progress
 * supplies the header's title resource, and a tap on the overlay calls reset. Both decorations are
 * attached in init, so release must be called to stop the collectors and detach them.
 */
package com.yandex.messaging.ui.chatinfo.participants

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import unnamed.ButtonOverlayDecoration
import unnamed.CoroutineScopes
import unnamed.ProgressState
import unnamed.StickyHeaderDecoration
import unnamed.TypefaceProvider

internal class TitleRowController(
    private val recyclerView: RecyclerView,
    private val titleStringId: Int,
    coroutineScopes: CoroutineScopes,
    private val buttonBehaviour: ProgressState,
    typefaceProvider: TypefaceProvider,
    isInMySection: (RecyclerView.ViewHolder) -> Boolean
) {
    /**
     * One Rect instance is handed to both the header decoration and the button overlay.
     */
    private val tempRect = Rect()

    private val titleDecoration = StickyHeaderDecoration(
        recyclerView.context, titleStringId, typefaceProvider, tempRect, isInMySection
    )
    private val buttonOverlay = ButtonOverlayDecoration(recyclerView.context, tempRect) {
        buttonBehaviour.reset()
    }
    private val scope = coroutineScopes.createScope(true)

    init {
        recyclerView.addItemDecoration(titleDecoration)
        recyclerView.addOnItemTouchListener(buttonOverlay)

        // The button stays hidden until the first visibility value arrives
        buttonBehaviour.active
            .onStart { updateButtonVisibility(false) }
            .onEach { updateButtonVisibility(it) }
            .launchIn(scope)

        buttonBehaviour.progress
            .onEach { updateButtonText(it) }
            .launchIn(scope)
    }

    /**
     * Decorations are drawn only when the list redraws, so invalidate is needed to show the new
     * title.
     */
    private fun updateButtonText(textRes: Int) {
        titleDecoration.headerTitleRes = textRes
        recyclerView.invalidate()
    }

    /**
     * The header and the touch overlay are switched together, so their visibility always matches.
     */
    private fun updateButtonVisibility(visible: Boolean) {
        titleDecoration.headerVisible = visible
        buttonOverlay.setVisible(visible)
        recyclerView.invalidate()
    }

    fun release() {
        // Stops both collectors but keeps the scope usable, then detaches the decoration and the
        // touch listener added in init.
        scope.coroutineContext.cancelChildren()

        recyclerView.removeItemDecoration(titleDecoration)
        recyclerView.removeOnItemTouchListener(buttonOverlay)
    }
}
