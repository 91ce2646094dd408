/*
 * Builds the message context menu as a bottom-sheet brick from one inflated layout that already
 * holds a title area, a reactions slot, a public-reactions row and a fixed set of action rows. On
 * attach it hands itself to the ViewBinder, which calls the add/set methods to show, hide and wire
 * each row, and the returned Subscription is closed on detach. If the backend config enables
 * reactions, a chat-rights flow collected in brickScope shows or hides the reactions chooser on
 * each emission. Clicking a visible row runs its action and then, unless told otherwise, asks
 * callback to close the menu.
 */
package com.yandex.messaging.internal.view.messagemenu

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.ChatRequest
import com.yango.driver.beta.R
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import com.yandex.messaging.internal.chat.info.settings.domain.GetChatRightsUseCase
import com.yandex.messaging.views.bottomsheet.BottomSheetNavBrick
import com.yandex.messaging.views.bottomsheet.NavConfiguration
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Provider as BrickProvider
import unnamed.DrawableTinting
import unnamed.ReactionsBrick
import unnamed.ResourceDrawables
import unnamed.Subscription
import unnamed.hide
import unnamed.show

class MessageMenuBrick(
    private val activity: Activity,
    private val reactionsChooserBrick: BrickProvider<ReactionsBrick>,
    private val backendConfigBridge: BackendConfigBridge,
    private val chatRequest: ChatRequest,
    private val getChatRightsUseCase: GetChatRightsUseCase,
    private val source: MessageMenuHolder.ViewBinder,
) : Brick(),
    MessageMenuHolder.MessageMenuViewContract,
    BottomSheetNavBrick {
    /**
     * Inflated with a null parent and never rebuilt; the add methods only toggle visibility, icons
     * and listeners on rows that exist here, and every lookup below uses `!!`, so a missing id
     * fails at construction or at the first call.
     */
    private val menuView: View = View.inflate(activity, R.layout.msg_c_message_menu, null)
    /**
     * Set only by setTitle; once it is non-null, setTitleText writes into the custom title view
     * instead of the main title view.
     */
    private var title: String? = null
    private val publicReactionsView: TextView = menuView.findViewById<TextView>(R.id.message_menu_public_reactions)!!
    private val reactionsSlot: BrickSlotView = menuView.findViewById<BrickSlotView>(R.id.message_menu_reactions_slot)!!
    private val actionsContainer: LinearLayout = menuView.findViewById<LinearLayout>(R.id.message_menu_actions_container)!!

    /**
     * Non-null only between onBrickAttach and onBrickDetach.
     */
    private var binding: Subscription? = null

    /**
     * Set by the owner; while null, row clicks still run their actions but nothing closes the
     * menu.
     */
    var callback: MenuCallback? = null

    /**
     * Last non-empty text shown by setTitleText, reused when a later call passes null or empty
     * text, as setTitle's own setTitleText(null) call does.
     */
    private var lastTitle: Spannable? = null

    override fun getView(): View = menuView

    /**
     * Keeps the base configuration and caps the sheet width at the msg_b_menu_width dimension, in
     * pixels.
     */
    override fun getNavConfiguration(): NavConfiguration {
        return super.getNavConfiguration().withMaxWidth(
            activity.resources.getDimensionPixelSize(
                R.dimen.msg_b_menu_width
            )
        )
    }

    override fun getBrick(): Brick = this

    override fun onBrickAttach() {
        super.onBrickAttach()
        // Binding happens before the reactions check so the action rows are filled even when
        // reactions are disabled and the method returns early.
        binding = source.bind(this)

        if (!backendConfigBridge.currentConfig().reactionsEnabled) {
            return
        }

        // Every emission re-checks the rights, so the chooser can appear and disappear several
        // times while the brick stays attached.
        getChatRightsUseCase.execute(chatRequest)
            .onEach { chatMember ->
                if (chatMember.isReactionsAllowed()) {
                    toggleReactionsSlot()
                } else {
                    hideReactionsSlot()
                }
            }.launchIn(brickScope)
    }

    /**
     * On the first call it takes a new ReactionsBrick from the provider and inserts it; once the
     * slot holds a brick, later calls only show it again.
     */
    private fun toggleReactionsSlot() {
        if (reactionsSlot.brick != null) {
            reactionsSlot.show()
        } else {
            val reactionsBrick = reactionsChooserBrick.get()
            reactionsBrick.setMenuCallback(
                object : MenuCallback {
                    override fun onReactionSelected(
                        messageReference: ServerMessageRef,
                        reactionsCount: Int,
                    ) {}

                    override fun close() {
                        callback?.close()
                    }

                    override fun goBack() {}
                })
            reactionsSlot.insert(reactionsBrick)
        }
    }

    private fun hideReactionsSlot() {
        // Nothing to hide while no chooser has been inserted.
        if (reactionsSlot.brick == null) {
            return
        }
        reactionsSlot.hide()
    }

    /**
     * Shows the plain string in the main title view, removes the actions container's top margin,
     * then calls setTitleText(null) so the last spannable text reappears in the custom title view,
     * or that view and the divider are hidden when there is none.
     */
    override fun setTitle(title: String) {
        this.title = title
        menuView.findViewById<TextView>(R.id.message_menu_title)!!.apply {
            isVisible = true
            text = title
        }
        val params = actionsContainer.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = 0
        actionsContainer.layoutParams = params
        setTitleText(null)
    }

    /**
     * Returns the target view's editable text so the caller can change the shown title in place.
     * For example, setTitleText("abc") followed by setTitleText(null) shows "abc" again, since
     * lastTitle fills in. The empty SpannableStringBuilder fallback is attached to no view.
     */
    override fun setTitleText(text: Spannable?): Editable {
        val titleTextView = if (this.title == null) {
            menuView.findViewById<TextView>(R.id.message_menu_title)!!
        } else {
            menuView.findViewById<TextView>(R.id.message_menu_custom_title)!!
        }
        val separator = menuView.findViewById<View>(R.id.message_menu_titles_divider)!!
        var textForShow = text

        if (TextUtils.isEmpty(textForShow)) { // Fall back to the last shown text.
            textForShow = lastTitle
        }
        // With neither new nor earlier text, the view and the divider are hidden and lastTitle is
        // left unchanged.
        if (TextUtils.isEmpty(textForShow)) {
            titleTextView.isVisible = false
            separator.isVisible = false
        } else {
            // EDITABLE buffer type makes the view keep an Editable, which is what editableText
            // hands back below.
            titleTextView.setText(textForShow, TextView.BufferType.EDITABLE)
            titleTextView.isVisible = true
            separator.isVisible = true
            lastTitle = textForShow
            val params = actionsContainer.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = 0
            actionsContainer.layoutParams = params
        }
        return titleTextView.editableText ?: SpannableStringBuilder("")
    }

    /**
     * Each add method maps one row id to its icon; a null action hides that row and drops its
     * click listener.
     */
    override fun addForwardItem(action: (() -> Unit)?) {
        addMenuItem(R.id.message_menu_action_forward, R.drawable.msg_ic_chat_forward, action)
    }

    override fun addCopyLinkItem(action: (() -> Unit)?) {
        addMenuItem(R.id.message_menu_action_copy_link, R.drawable.msg_ic_chat_link, action)
    }

    override fun addPinItem(action: (() -> Unit)?) {
        // Pin, edit, block, report spam and retry are tinted with the accent attribute; copy and
        // share pass black, which matches the default.
        addMenuItem(
            R.id.message_menu_action_pin,
            R.drawable.msg_ic_chat_pin,
            action,
            startTintColorAttr = R.attr.msg_colorAccent
        )
    }

    override fun addEditItem(action: (() -> Unit)?) {
        addMenuItem(
            R.id.message_menu_action_edit,
            R.drawable.msg_ic_chat_edit,
            action,
            startTintColorAttr = R.attr.msg_colorAccent
        )
    }

    override fun addCopyItem(action: (() -> Unit)?) {
        addMenuItem(
            R.id.message_menu_action_copy,
            R.drawable.msg_ic_chat_copy,
            action,
            startTintColorAttr = R.attr.msg_colorBlack
        )
    }

    override fun addFavoriteItem(action: (() -> Unit)?) {
        addMenuItem(R.id.message_menu_action_favorite, R.drawable.msg_ic_chat_favorite, action)
    }

    override fun addShareItem(action: (() -> Unit)?) {
        addMenuItem(
            R.id.message_menu_action_share,
            R.drawable.msg_ic_chat_share,
            action,
            startTintColorAttr = R.attr.msg_colorBlack
        )
    }

    override fun addSelectItem(action: (() -> Unit)?) {
        addMenuItem(R.id.message_menu_action_select, R.drawable.msg_ic_chat_select, action)
    }

    override fun addReportItem(action: (() -> Unit)?) {
        addMenuItem(R.id.message_menu_action_report, R.drawable.msg_ic_chat_report, action)
    }

    override fun addSelectAllItem(action: (() -> Unit)?) {
        addMenuItem(
            R.id.message_menu_action_select_all,
            R.drawable.msg_ic_chat_select_all,
            action
        )
    }

    override fun addRevoteItem(action: (() -> Unit)?) {
        addMenuItem(R.id.message_menu_action_revote, R.drawable.msg_ic_chat_revote, action)
    }

    override fun addBlockItem(action: (() -> Unit)?) {
        addMenuItem(
            R.id.message_menu_action_block,
            R.drawable.msg_ic_chat_block,
            action,
            startTintColorAttr = R.attr.msg_colorAccent
        )
    }

    /**
     * A null action hides the row here without touching its icon; otherwise isStarred picks both
     * the label and the icon, starred showing the ignore-star text with the filled icon, and
     * addMenuItem then makes the row visible.
     */
    override fun setStarredItem(action: (() -> Unit)?, isStarred: Boolean) {
        val starredItem = menuView.findViewById<TextView>(R.id.message_menu_action_starred_message)!!
        if (action == null) {
            starredItem.visibility = View.GONE
            starredItem.setOnClickListener(null)
            return
        }

        if (isStarred) {
            starredItem.text = menuView.context.getString(R.string.msg_chat_message_ignore_star_button)
            addMenuItem(R.id.message_menu_action_starred_message, R.drawable.msg_ic_chat_starred_message_on, action)
        } else {
            starredItem.text = menuView.context.getString(R.string.msg_chat_message_starred_button)
            addMenuItem(R.id.message_menu_action_starred_message, R.drawable.msg_ic_chat_starred_message, action)
        }
    }


    override fun addReplyItem(action: (() -> Unit)?) {
        addMenuItem(R.id.message_menu_action_reply, R.drawable.msg_ic_chat_reply, action)
    }

    override fun addThreadShowItem(action: (() -> Unit)?) {
        addMenuItem(R.id.message_menu_action_thread_show, R.drawable.msg_ic_chat_show_thread, action)
    }

    override fun addThreadReplyItem(action: (() -> Unit)?) {
        addMenuItem(R.id.message_menu_action_thread_reply, R.drawable.msg_ic_chat_thread_reply, action)
    }

    override fun addReportSpamItem(action: (() -> Unit)?) {
        addMenuItem(
            R.id.message_menu_action_report_spam,
            R.drawable.msg_ic_chat_report_spam,
            action,
            startTintColorAttr = R.attr.msg_colorAccent
        )
    }

    override fun addDeleteItem(action: (() -> Unit)?) {
        addMenuItem(R.id.message_menu_action_delete, R.drawable.msg_ic_chat_delete, action)
    }

    override fun addHideItem(action: (() -> Unit)?) {
        addMenuItem(R.id.message_menu_action_hide, R.drawable.msg_ic_chat_eye_hide, action)
    }

    override fun addDownloadItem(action: (() -> Unit)?) {
        addMenuItem(R.id.message_menu_action_download, R.drawable.msg_ic_chat_forward, action)
    }

    override fun addCancelItem(action: (() -> Unit)?) {
        addMenuItem(R.id.message_menu_action_cancel, R.drawable.msg_ic_chat_close, action)
    }

    override fun addRetryItem(action: (() -> Unit)?) {
        addMenuItem(
            R.id.message_menu_action_retry,
            R.drawable.msg_ic_chat_edit,
            action,
            startTintColorAttr = R.attr.msg_colorAccent
        )
    }

    /**
     * The row is hidden when the count is 0 or the reference is null. Otherwise it gets a heart
     * icon, a right-arrow end icon and a plural label, so a count of 3 picks the plural form for 3
     * and formats 3 into it. Its click forwards to callback.onReactionSelected and leaves the menu
     * open.
     */
    override fun setPublicReactions(
        publicReactionsMessageReference: ServerMessageRef?,
        publicReactionsCount: Int,
    ) {
        if (publicReactionsCount == 0 || publicReactionsMessageReference == null) {
            publicReactionsView.isVisible = false
            return
        }
        addMenuItem(
            R.id.message_menu_public_reactions,
            R.drawable.msg_ic_chat_heart,
            { onPublicReactionsClick(publicReactionsMessageReference, publicReactionsCount) },
            endIconResId = R.drawable.msg_ic_chat_arrow_right,
            doNotCloseDialog = true
        )
        publicReactionsView.text = activity.resources.getQuantityString(
            R.plurals.msg_reactions,
            publicReactionsCount,
            publicReactionsCount
        )
    }

    /**
     * Icons are set even when action is null, though the row is then hidden. The start icon goes
     * in the left slot and the end icon in the right slot. setOnClickListener replaces any earlier
     * listener, so calling this again for the same id does not stack actions.
     */
    private fun addMenuItem(
        @IdRes id: Int,
        @DrawableRes startIconResId: Int,
        action: (() -> Unit)?,
        @AttrRes startTintColorAttr: Int = R.attr.msg_colorBlack,
        @DrawableRes endIconResId: Int? = null,
        @AttrRes endTintColorAttr: Int = R.attr.msg_colorGrayNonStatic,
        doNotCloseDialog: Boolean = false,
    ) {
        val menuItem = menuView.findViewById<TextView>(id)!!
        val startIcon = createTintedIcon(
            startIconResId,
            startTintColorAttr
        )
        val endIcon = endIconResId?.let {
            createTintedIcon(
                endIconResId,
                endTintColorAttr
            )
        }
        menuItem.setCompoundDrawablesWithIntrinsicBounds(
            startIcon,
            null,
            endIcon,
            null
        )

        if (action != null) {
            menuItem.isVisible = true
            menuItem.setOnClickListener {
                action()
                // Among the callers here, only the public-reactions row passes true.
                if (!doNotCloseDialog) {
                    callback?.close()
                }
            }
        } else {
            menuItem.isVisible = false
            menuItem.setOnClickListener(null)
        }
    }

    private fun onPublicReactionsClick(messageRef: ServerMessageRef, reactionsCount: Int) {
        callback?.onReactionSelected(messageRef, reactionsCount)
    }

    /**
     * Resolves the theme attribute with reference resolution on and tints with its data field as
     * the color. If the drawable fails to load, null is returned and no tint is applied.
     */
    private fun createTintedIcon(@DrawableRes iconRes: Int, @AttrRes tintColorAttr: Int): Drawable? {
        return ResourceDrawables.load(menuView.context, iconRes)?.also {
            val attributeValue = TypedValue()
            menuView.context.theme.resolveAttribute(tintColorAttr, attributeValue, true)
            DrawableTinting.tint(it, attributeValue.data)
        }
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        // Closing the subscription ends the ViewBinder's binding to this view; a later attach
        // creates a new one.
        binding?.let {
            it.close()
            binding = null
        }
    }

    /**
     * Callback used by the menu and, through the wrapper in toggleReactionsSlot, by the reactions
     * chooser; onReactionSelected fires from the public-reactions row.
     */
    interface MenuCallback {
        fun close()
        fun goBack()
        fun onReactionSelected(messageReference: ServerMessageRef, reactionsCount: Int)
    }
}
