package com.yandex.messaging.ui.chatcreate

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min
import unnamed.ViewIds

/**
 * Moves actual buttons bar view up when scrolling down and down when scrolling up
 */
class ButtonsBarBehavior: CoordinatorLayout.Behavior<ViewGroup>() {
    private lateinit var buttonsBarView: ViewGroup
    private lateinit var userListContainer: View
    private var enabled = true
    private var isDependencyBound = false
    // set once the buttons bar gets fully expanded during a scroll, reset when a nested scroll starts
    private var isFullyExpanded = false

    /**
     * Keeps the bar's bottom edge on the list's top edge: with a 120 px bar and yTranslation 50,
     * the bar goes to -70 and the list to 50.
     */
    private fun translateViews(yTranslation: Float, buttonsBarHeight: Float) {
        if (userListContainer.y < yTranslation && yTranslation == buttonsBarHeight) {
            // the user list is moved down by the full height of the buttons bar,
            // so the buttons bar is fully expanded now
            isFullyExpanded = true
        }
        buttonsBarView.y = yTranslation - buttonsBarHeight
        userListContainer.y = yTranslation
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: ViewGroup, dependency: View): Boolean {
        // Only the first view with the user list slot id is bound. Later calls just report the
        // dependency.
        if (!isDependencyBound && dependency.id == ViewIds.userListSlot) {
            isDependencyBound = true
            buttonsBarView = child
            userListContainer = dependency
        }
        return dependency.id == ViewIds.userListSlot
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: ViewGroup, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (!enabled) {
            // consume the whole scroll while the buttons bar is moved by other means
            consumed[0] = dx
            consumed[1] = dy
            return
        }
        // Only dy > 0 is handled before the list scrolls. The list container moves up until it
        // reaches 0, and only then does the RecyclerView scroll.
        if (dy > 0) {
            val yPos = userListContainer.y - dy
            if (yPos > 0) {
                consumed[1] = dy
                translateViews(yPos, child.height.toFloat())
            } else {
                yPos.let {
                    // Consumes only the distance to 0. With y 30 and dy 50, yPos is -20, so 30 is
                    // consumed and the other 20 reaches the RecyclerView.
                    consumed[1] = if (it < 0) dy + it.toInt() else dy
                    translateViews(0f, child.height.toFloat())
                }
            }
        }
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: ViewGroup, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        // Negative unconsumed dy means the RecyclerView hit its top while scrolling up. The
        // leftover pulls the bar down, capped at its full height.
        if (dyUnconsumed < 0 && !isFullyExpanded) {
            if (userListContainer.y < child.height) {
                translateViews(min(child.height.toFloat(), userListContainer.y - dyUnconsumed), child.height.toFloat())
            }
        }
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: ViewGroup, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        isFullyExpanded = false
        // Only a RecyclerView starts a nested scroll this behavior follows.
        return target is RecyclerView
    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }
}
