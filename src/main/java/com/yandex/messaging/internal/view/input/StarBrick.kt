/*
 * A star toggle for the outgoing message that starts hidden and fades in or out over 200 ms when
 * setShown is called. A click writes the inverted activation to the controller, and while attached
 * the controller's state flow drives isActivated and the state text back. This keeps the view in
 * step with the shared state. showPopup anchors a hint bubble that dismisses itself after 8
 * seconds, and detaching dismisses it at once.
 */
package com.yandex.messaging.internal.view.input

import android.animation.Animator
import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.yandex.alicekit.core.views.animator.buildAnimator
import com.yandex.bricks.Brick
import com.yandex.bubbles.PopupBubble
import com.yandex.bubbles.createPopupBubble
import com.yandex.dsl.views.onSuspendClick
import com.yandex.messaging.extension.getColorStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.CoroutineDispatchers
import unnamed.DisplayUtils
import unnamed.Duration
import com.yango.driver.beta.R
import unnamed.StringResources as StringRes
import unnamed.setBackgroundRes
import unnamed.setImageTint
import unnamed.setStateText

internal class StarBrick(
    activity: Activity,
    coroutineDispatchers: CoroutineDispatchers,
    private val settingsStateController: SendingMessagesSettingsStateController
) : Brick() {
    /**
     * This is a private scope used only for popup coroutines, so cancelChildren in dismissPopup
     * never touches the state collection in brickScope.
     */
    private val scope = CoroutineScope(coroutineDispatchers.main + Job())
    private val starView: AppCompatImageView = AppCompatImageView(activity)
    /**
     * Non-null while a fade runs, which lets setShown reverse a fade that is only half finished.
     */
    private var animator: Animator? = null
    private var popupBubble: PopupBubble? = null

    override fun getBrickView(): AppCompatImageView = starView

    init {
        starView.setBackgroundRes(R.drawable.bg_msg_imp_btn)
        starView.setImageTint(activity.getColorStateList(R.color.msg_imp_btn_tint))
        starView.visibility = VISIBILITY_GONE
        starView.onSuspendClick {
            // The view is not toggled here; the new value comes back through the state collection,
            // so activation changes only while attached.
            settingsStateController.setStarred(!starView.isActivated)
        }
        starView.contentDescription = starView.context.getString(StringRes.msg_imp_btn_description)
    }

    private fun showAnimated() {
        animator?.cancel()
        // Always starts from alpha 0, so reversing a half-finished hide jumps to fully transparent
        // before fading in.
        animator = buildAnimator {
            targets {
                target(starView) { alpha(0f to 1f) }
            }
            onStart {
                starView.visibility = View.VISIBLE
            }
            onEnd {
                animator = null
            }
            duration(ANIMATION_DURATION)
        }.run {
            start()
            this
        }
    }

    private fun hideAnimated() {
        // Visibility becomes GONE only when the hide fade ends, so a hide called during that fade
        // still gets past this check and restarts it.
        if (!isShown()) {
            return
        }
        // The bubble is removed first so it never stays anchored to a fading star.
        dismissPopup()
        animator?.cancel()
        animator = buildAnimator {
            targets {
                target(starView) { alpha(1f to 0f) }
            }
            onEnd {
                starView.visibility = VISIBILITY_GONE
                animator = null
            }
            duration(ANIMATION_DURATION)
        }.run {
            start()
            this
        }
    }

    private fun updateActivated(activated: Boolean) {
        starView.isActivated = activated
        if (activated) {
            starView.setStateText(StringRes.msg_imp_btn_state_on)
        } else {
            starView.setStateText(StringRes.msg_imp_btn_state_off)
        }
    }

    fun dismissPopup(immediately: Boolean = false) {
        // Stops the pending auto-dismiss of a shown popup
        scope.coroutineContext.cancelChildren()
        if (immediately) {
            popupBubble?.dismissNow()
        } else {
            popupBubble?.dismissAnimated()
        }
        // Clearing the reference makes later dismiss calls no-ops until a new popup is shown.
        popupBubble = null
    }

    fun isShown() = starView.visibility == View.VISIBLE

    fun setShown(shown: Boolean) {
        // Example: during a hide fade isShown() is true and animator is non-null, so
        // setShown(true) still runs and fades back in.
        if (shown == isShown() && animator == null) {
            return
        }
        if (shown) {
            showAnimated()
        } else {
            hideAnimated()
        }
    }

    /**
     * The returned Job lets the caller cancel the popup before it appears or before it times out.
     */
    fun showPopup(): Job {
        return scope.launch {
            val bubble = createPopupBubble(starView.context) {
                setText(StringRes.msg_imp_btn_popup)
                setBackgroundColor(Color.parseColor("#E6000000"))
                onTextViewCreated {
                    maxLines = 2
                    maxWidth = DisplayUtils.dpToPxInt(295)
                }
            }
            bubble.anchorTo(starView)
            popupBubble = bubble
            delay(POPUP_DELAY)
            // dismissPopup cancels this coroutine's own job, so nothing after this call may
            // suspend.
            dismissPopup()
        }
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        // A StateFlow emits its current value on collection, so the star shows the right state as
        // soon as it is attached.
        settingsStateController.state
            .onEach {
                updateActivated(it.starred)
            }
            .launchIn(brickScope)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        // The bubble is dismissed without animation so nothing animates on a detached view, and
        // the pending auto-dismiss is cancelled too.
        dismissPopup(immediately = true)
    }

    companion object {
        const val VISIBILITY_GONE = View.GONE
        private val ANIMATION_DURATION = Duration.ofHms(millis = 200)
        private val POPUP_DELAY = Duration.ofHms(seconds = 8)
    }
}
