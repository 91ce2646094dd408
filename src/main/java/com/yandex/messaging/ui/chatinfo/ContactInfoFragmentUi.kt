/*
 * Builds the contact info screen's view tree in code. Each field's initializer creates a view and
 * passes it through add, which appends it to the vertical root, so declaration order is on-screen
 * order. The three action buttons go into userActionsView instead of the root. The accessors hand
 * the views to whoever binds them. This class sets only texts, the toolbar's icon and description,
 * the divider's height and the gaps list's layout manager and adapter, never listeners or
 * visibility.
 */
package com.yandex.messaging.ui.chatinfo

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.bricks.BrickSlotView
import com.yango.driver.beta.R
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.ui.badges.MarkedBadgeImageView
import unnamed.RootViewProvider
import unnamed.UserGapsAdapter
import unnamed.dpToPx

/**
 * The contact info screen's views (ContactInfoFragmentBrick): the toolbar, the contact's avatar,
 * name and badges, status and last seen, the action row (write, calls), the employee card's slot, the gaps
 * list and the buttons below, in one column; each button carries its word.
 */
class ContactInfoFragmentUi(activity: Activity) : RootViewProvider<LinearLayout> {
    /**
     * root must be declared first. Every later initializer calls add, which writes into it, and
     * Kotlin runs property initializers in declaration order.
     */
    override val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }

    private val toolbar = add(Toolbar(activity)).apply {
        setNavigationIcon(R.drawable.msg_ic_toolbar_back)
        setNavigationContentDescription(R.string.messaging_toolbar_back)
    }
    private val avatarView = add(AvatarImageView(activity))
    private val nameView = add(TextView(activity))
    private val firstBadgeView = add(MarkedBadgeImageView(activity))
    private val secondBadgeView = add(MarkedBadgeImageView(activity))
    private val statusView = add(TextView(activity))
    private val lastSeenView = add(TextView(activity))
    private val userActionsView = add(LinearLayout(activity))
    /**
     * These three buttons are added to the action row rather than the root. They therefore lie
     * side by side, since a LinearLayout is horizontal unless told otherwise.
     */
    private val writeMessageButton = TextView(activity).also { it.setText(R.string.messaging_contactInfoWrite); userActionsView.addView(it) }
    private val audioCallButton = TextView(activity).also { it.setText(R.string.chat_menu_item_audio_call_title); userActionsView.addView(it) }
    private val videoCallButton = TextView(activity).also { it.setText(R.string.chat_menu_item_video_call_title); userActionsView.addView(it) }
    /**
     * add has already given the divider its LinearLayout params, so layoutParams is not null when
     * apply sets the height.
     */
    private val userActionsDivider = add(View(activity)).apply { layoutParams.height = dpToPx(1) }
    private val employeeInfoSlot = add(BrickSlotView(activity))
    /**
     * The list gets its layout manager and adapter before it is added to the root.
     */
    private val gapsList = add(RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = UserGapsAdapter() })
    private val openChatButton = add(TextView(activity)).apply { setText(R.string.messaging_chatNavigationText) }
    private val notificationsSwitch = add(SwitchCompat(activity)).apply { setText(R.string.messaging_chat_info_notifications) }
    private val mediaButton = add(TextView(activity)).apply { setText(R.string.messaging_contactInfoMedia) }
    private val mediaBrowserButton = add(TextView(activity)).apply { setText(R.string.messaging_contactInfoMedia) }
    private val personalInfoButton = add(TextView(activity)).apply { setText(R.string.messaging_contactInfoPersonalInfo) }
    private val extraActionButton = add(TextView(activity)).apply { setText(R.string.messaging_contactInfoMore) }
    private val primaryActionButton = add(TextView(activity)).apply { setText(R.string.messaging_chatLabel) }
    private val secondaryActionButton = add(TextView(activity)).apply { setText(R.string.messaging_contactInfoAddToContacts) }
    private val reportButton = add(TextView(activity)).apply { setText(R.string.messaging_reportOption) }

    /**
     * Appends the view to root at full width and wrap-content height, and returns it so a field
     * can be created and placed in one expression. The params passed here replace any the view
     * already had.
     */
    private fun <T : View> add(view: T): T {
        root.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return view
    }

    /**
     * Some accessors return plain View: the action row, the three action buttons and
     * primaryActionButton. Callers can then set only generic view state on those, not text.
     */
    fun toolbar(): Toolbar = toolbar
    fun avatarView(): AvatarImageView = avatarView
    fun nameView(): TextView = nameView
    fun firstBadgeView(): MarkedBadgeImageView = firstBadgeView
    fun secondBadgeView(): MarkedBadgeImageView = secondBadgeView
    fun statusView(): TextView = statusView
    fun lastSeenView(): TextView = lastSeenView
    fun userActionsView(): View = userActionsView
    fun writeMessageButton(): View = writeMessageButton
    fun audioCallButton(): View = audioCallButton
    fun videoCallButton(): View = videoCallButton
    fun userActionsDivider(): View = userActionsDivider
    fun employeeInfoSlot(): BrickSlotView = employeeInfoSlot
    fun gapsList(): RecyclerView = gapsList
    fun openChatButton(): TextView = openChatButton
    fun notificationsSwitch(): SwitchCompat = notificationsSwitch
    fun mediaButton(): TextView = mediaButton
    fun mediaBrowserButton(): TextView = mediaBrowserButton
    fun personalInfoButton(): TextView = personalInfoButton
    fun extraActionButton(): TextView = extraActionButton
    fun primaryActionButton(): View = primaryActionButton
    fun secondaryActionButton(): TextView = secondaryActionButton
    fun reportButton(): TextView = reportButton
}
