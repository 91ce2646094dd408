/*
 * Runs the thread list screen. At construction it wires the RecyclerView with its layout manager,
 * adapter, decoration, view pool, frame-rate listener and invalidator, and inserts the toolbar and
 * audio player bricks into their slots. While attached, it collects two flows in brickScope. One
 * delivers thread cursors, which go to the adapter with the scroll position kept; the other
 * toggles the list's visibility. On detach it reports the close, releases the decorations and
 * destroys cached chat bricks.
 */
package com.yandex.messaging.ui.threadlist

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.domain.threads.CanShowThreadListUseCase
import com.yandex.messaging.domain.threads.GetThreadListUseCase
import com.yandex.messaging.internal.auth.RegistrationController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.AudioPlayerBrick
import unnamed.FrameRateReporter
import unnamed.UiBrick
import unnamed.ChatInfoRouter
import unnamed.MessageTimelineDecoration
import unnamed.OrganizationPickerFlag
import unnamed.ThreadListAdapter
import unnamed.ThreadListAnalyticsTracker
import unnamed.ThreadListArguments
import unnamed.ThreadListRecycledViewPool
import unnamed.TimelineInvalidator
import unnamed.ToolbarBrick
import unnamed.hide
import unnamed.show

class ThreadListBrick(
    activity: Activity,
    override val ui: ThreadListUi,
    private val threadListAdapter: ThreadListAdapter,
    private val threadListReporter: ThreadListAnalyticsTracker,
    private val getThreadListUseCase: GetThreadListUseCase,
    private val toolbarBrick: ToolbarBrick,
    private val registrationController: RegistrationController,
    private val arguments: ThreadListArguments,
    private val viewShownLogger: ChatInfoRouter,
    private val audioPlayerBrick: AudioPlayerBrick,
    private val scrollFrameRateReporter: FrameRateReporter,
    private val timelineDecorations: MessageTimelineDecoration,
    private val canShowThreadListUseCase: CanShowThreadListUseCase,
    private val chatDependenciesProvider: ChatBrickCache,
    private val timelineInvalidator: TimelineInvalidator,
    private val organizationPickerFeatureToggle: OrganizationPickerFlag
) : UiBrick<ThreadListUi>() {

    /**
     * With setRecycleChildrenOnDetach(true), child views go back to the view pool when the
     * RecyclerView detaches from its window.
     */
    private val layoutManager = LinearLayoutManager(activity).apply { setRecycleChildrenOnDetach(true) }

    init {
        with(ui.threadListView) {
            clipChildren = false
            layoutManager = this@ThreadListBrick.layoutManager
            adapter = threadListAdapter
            addItemDecoration(timelineDecorations)
            setRecycledViewPool(ThreadListRecycledViewPool())
            // The same decoration object also receives touch events on items.
            addOnItemTouchListener(timelineDecorations)
        }
        ui.toolbarSlot.insert(toolbarBrick)
        ui.audioPlayerSlot.insert(audioPlayerBrick)
        scrollFrameRateReporter.attachFrameListener(ui.threadListView)
        timelineInvalidator.attach(ui.threadListView)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The layout is rebuilt after a configuration change, such as a rotation.
        ui.refreshLayout()
    }

    override fun onBrickAttach(savedState: Bundle?) {
        super.onBrickAttach(savedState)

        threadListReporter.reportOpened(arguments)
        viewShownLogger.logViewShown(ui.root, "chatlist")

        getThreadListUseCase.callWithUnit()
            .onEach { cursor ->
                threadListReporter.reportThreadCount(cursor.count)
                // Remember the first visible item and its offset to restore them after the update
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // The offset is the decorated top of the first visible view, or 0 when no view is
                // found, as with an empty list. For example, position 5 at -40 px restores as
                // scrollToPositionWithOffset(5, -40).
                val offset = layoutManager.findViewByPosition(firstVisibleItemPosition)?.let { layoutManager.getDecoratedTop(it) } ?: 0

                // The scroll restore is passed to submitCursor as its callback, so it belongs to
                // this cursor's update.
                threadListAdapter.submitCursor(cursor) {
                    layoutManager.scrollToPositionWithOffset(firstVisibleItemPosition, offset)
                }
            }
            .launchIn(brickScope)

        // The list is hidden whenever showList is false. It is shown again only when the root view
        // is visible.
        canShowThreadListUseCase.callWithUnit()
            .onEach { showList ->
                if (!showList) {
                    ui.threadListView.hide()
                } else {
                    if (ui.root.isVisible) {
                        ui.threadListView.show(true)
                    }
                }
            }
            .launchIn(brickScope)

        // Registration is requested after both collectors have been launched.
        registrationController.ensureRegistered()
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        threadListReporter.reportClosed()
        timelineDecorations.release()
        // Cached chat bricks are destroyed here so they do not outlive the attached list.
        chatDependenciesProvider.releaseAll()
    }
}
