/*
 * Builds the chat-creation screen: a buttons bar with group, channel and optional invite-link
 * actions sits above a user list inside a coordinator layout. ButtonsBarBehavior moves the bar
 * during nested scrolls. This class moves it itself in two cases: it pins the bar at the top on
 * attach, and it animates the bar up when the keyboard appears. Each place here that moves the bar
 * also sets the list's y to the bar's y plus its height, so the list stays directly under the bar.
 * While the animation runs, the behavior is disabled so the two do not fight over the same views.
 */
package com.yandex.messaging.ui.chatcreate

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.input.util.KeyboardDetector
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.ui.userlist.SubtitleInfoMode
import com.yandex.messaging.ui.userlist.UserListConfiguration
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.Assertions
import unnamed.BusinessItemCallbacks
import unnamed.ChatCreateConfiguration
import unnamed.ChatCreateInfoArguments
import unnamed.ChatCreateLayout
import unnamed.ChatCreateToolbarBrick
import unnamed.ChatInfoRouter
import unnamed.ChatSource
import unnamed.ExperimentConfig
import unnamed.InviteLinkInfoArguments
import unnamed.InviteLinkAnalytics
import unnamed.MessengerNavigator
import unnamed.UserListComponent
import unnamed.ViewIds
import unnamed.approxEquals
import unnamed.ExperimentFlags
import unnamed.isTestEnterprise

class ChatCreateBrick(
    activity: Activity,
    private val router: MessengerNavigator,
    userListBuilder: UserListComponent.Builder,
    userListDelegate: BusinessItemCallbacks,
    permissionManager: PermissionManager,
    private val configuration: ChatCreateConfiguration,
    chatCreateToolbarBrick: ChatCreateToolbarBrick,
    private val getPersonalInfoUseCase: GetPersonalInfoUseCase,
    private val experimentConfig: ExperimentConfig,
    private val environment: MessengerEnvironment,
    private val inviteLinkReporter: InviteLinkAnalytics,
    private val viewShownLogger: ChatInfoRouter) : Brick() {
    private val rootView: View = inflate(activity, ChatCreateLayout.chatCreate)
    private val buttonsBar = rootView.requireViewById<LinearLayout>(ViewIds.buttonsBar)
    private val createGroupButton = rootView.requireViewById<View>(ViewIds.createGroupButton)
    private val createChannelButton = rootView.requireViewById<View>(ViewIds.createChannelButton)
    private val inviteUserButton: View = rootView.requireViewById(ViewIds.inviteUserButton)
    private val inviteUserDivider: View = rootView.requireViewById(ViewIds.inviteUserDivider)
    /**
     * Kept as a field because animateButtonsBar has to switch it off and on again, not only
     * install it.
     */
    private val buttonsBarBehavior = ButtonsBarBehavior()
    private val keyboardDetector = KeyboardDetector(rootView)
    /**
     * The user list shows organization subtitles and green verified marks, and uses this screen's
     * delegate for clicks.
     */
    private val userListBrick = userListBuilder
        .withCallbacks(userListDelegate)
        .withPermissionManager(permissionManager)
        .withConfiguration(
            UserListConfiguration(
                preferredSubtitleInfoMode = SubtitleInfoMode.OrganizationInfo,
                greenVerified = true,
                mode = UserListConfiguration.Mode.Default
            )
        )
        .build().userListBrick()
    /**
     * This is the same slot view that ButtonsBarBehavior binds as its dependency, so the behavior
     * and this class move the same view.
     */
    private val userListContainer: View = rootView.requireViewById(ViewIds.userListSlot)

    init {
        val toolbar: BrickSlotView = rootView.requireViewById(ViewIds.toolbarSlot)
        if (configuration.showToolbar) {
            toolbar.insert(chatCreateToolbarBrick)
        } else {
            toolbar.visibility = View.GONE
        }
        rootView.requireViewById<BrickSlotView>(ViewIds.userListSlot).insert(userListBrick)
        createGroupButton.setOnClickListener(::onCreateGroupClick)
        createChannelButton.setOnClickListener(::onCreateChannelClick)
        inviteUserButton.setOnClickListener(::onInviteLinkClick)

        // The cast only succeeds when the bar is a direct child of a CoordinatorLayout; without
        // the behavior, scrolling the list would not move the bar.
        val params = buttonsBar.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = buttonsBarBehavior
    }

    /**
     * Posting defers the relayout until the visibility change queued on the bar has been handled.
     */
    private fun requestButtonsBarLayout() {
        buttonsBar.post(::layoutButtonsBar)
    }

    /**
     * A bar moved up has y between -height and 0. Collapsing animates it the rest of the way to
     * -height, and returns early when nothing is left to move.
     */
    private fun collapseButtonsBar() {
        if (isButtonsBarCollapsed()) {
            return
        }

        // The bar is never expected below its resting position at y = 0.
        Assertions.assertTrue(buttonsBar.y <= 0)
        val collapsedOffsetY = abs(buttonsBar.y)
        val height = buttonsBar.height.toFloat()

        if (collapsedOffsetY >= height) {
            return // already moved up by its full height
        }

        // the animation takes 200 ms for the full height of the buttons bar,
        // proportionally less for the remaining offset
        val duration = ((height - collapsedOffsetY) * 200 / height).toLong()
        if (duration < 1) { // nothing left to animate
            return
        }
        // For a 120 px bar at y = -60, the offset is 60 and the duration is 60 * 200 / 120 = 100
        // ms. The bar animates from -60 to -120.
        animateButtonsBar(buttonsBar.y, -height, duration)
    }

    /**
     * Uses an approximate comparison because y is a float set by scrolling and animation.
     */
    private fun isButtonsBarCollapsed(): Boolean {
        return buttonsBar.y.approxEquals(-buttonsBar.height.toFloat())
    }

    private fun setupInviteLinkButtonVisibility() {
        // When the experiment is off, nothing is collected and the invite button keeps its
        // inflated visibility.
        if (!ExperimentFlags.isInviteLinkEnabled(experimentConfig)) {
            return
        }

        // Each emitted personal-info value updates the invite row, so it can appear or disappear
        // after the screen is shown. Restricted users and test enterprise environments never get
        // the button.
        getPersonalInfoUseCase.callWithUnit()
            .onEach { userInfo ->
                val isInviteLinkButtonVisible = !userInfo.isRestricted && !environment.isTestEnterprise
                setInviteUserVisible(isInviteLinkButtonVisible)
                requestButtonsBarLayout()
            }
            .launchIn(getBrickScope())
    }

    /**
     * Each animation frame moves the list together with the bar. While the animation runs, the
     * disabled behavior consumes the whole nested pre-scroll, so the user cannot drag the bar
     * mid-animation.
     */
    private fun animateButtonsBar(from: Float, to: Float, duration: Long) {
        val va = ValueAnimator.ofFloat(from, to)
        va.duration = duration
        va.interpolator = AccelerateDecelerateInterpolator()
        va.addUpdateListener {
            buttonsBar.y = it.animatedValue as Float
            userListContainer.y = buttonsBar.y + buttonsBar.height
        }
        va.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit

            // Android calls onAnimationEnd after a cancel too, so the behavior is re-enabled
            // either way.
            override fun onAnimationEnd(animation: Animator) {
                buttonsBarBehavior.setEnabled(true)
            }

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationStart(animation: Animator) = Unit
        })
        // The behavior must be disabled before start so that no scroll can slip in before the
        // first frame.
        buttonsBarBehavior.setEnabled(false)
        va.start()
    }

    private fun setInviteUserVisible(isVisible: Boolean) {
        inviteUserDivider.visibility = if (isVisible) View.VISIBLE else View.GONE
        inviteUserButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Re-aligns the list with the bar after a visibility change.
     */
    private fun layoutButtonsBar() {
        buttonsBar.requestLayout()
        userListContainer.y = buttonsBar.y + buttonsBar.height
    }

    private fun onCreateGroupClick(view: View) {
        router.openChatCreation(ChatCreateInfoArguments(ChatSource.ChatCreate, "group"))
    }

    private fun onCreateChannelClick(view: View) {
        router.openChatCreation(ChatCreateInfoArguments(ChatSource.ChatCreate, "channel"))
    }

    /**
     * The analytics event is reported before navigation starts.
     */
    private fun onInviteLinkClick(view: View) {
        val target = InviteLinkInfoArguments(ChatSource.ChatCreate)
        inviteLinkReporter.reportOpenInviteLink()
        router.openLocation(target)
    }

    override fun getView(): View {
        return rootView
    }

    override fun onBrickAttach() {
        super.onBrickAttach()

        setupInviteLinkButtonVisibility()

        // Keyboard visibility is ignored for the first 200 ms after attach. Only a shown keyboard
        // collapses the bar; a hidden one does not expand it again.
        getBrickScope().launch {
            delay(200)
            keyboardDetector.keyboardVisibility.collect {
                if (it) {
                    collapseButtonsBar()
                }
            }
        }

        // A null position, or a position of 0 or 1, counts as the top of the list. A position of
        // 5, for example, leaves the restored offsets untouched.
        val position = userListBrick.getSavedScrollPosition()
        if (position == null || position < 2) {
            // user list is at its top: show the buttons bar at the top
            // with the user list right below it
            if (buttonsBar.isLaidOut && !buttonsBar.isLayoutRequested) {
                // already laid out, don't listen to layout change, do required actions immediately
                buttonsBar.y = 0f
                userListContainer.y = buttonsBar.height.toFloat()
            } else {
                // The listener removes itself on its first call, so the pinning runs once. It
                // reads the height from v, which has just been laid out.
                buttonsBar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        buttonsBar.y = 0f
                        userListContainer.y = v.height.toFloat()
                    }
                })
            }
        }

        // Every attach logs a view shown event for this screen.
        viewShownLogger.logViewShown(rootView, "chat_create")
    }
}
