/*
 * Builds a screen for picking members of a new chat: a searchable, selectable user list plus a
 * carousel of the current selection, with an optional toolbar action and a create button.
 * Selecting or deselecting in the list adds or removes carousel items, and tapping a carousel item
 * selects it in the list. Both the create button and the toolbar action pass the carousel's items
 * to the members listener. A keyboard listener, registered only between onStart and onStop, hides
 * the create button and foreground gradient while the keyboard is open and shows the toolbar
 * action instead.
 */
package unnamed

import com.yango.driver.beta.R

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.input.util.KeyboardDetector
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.ui.usercarousel.UserCarouselBrick
import com.yandex.messaging.ui.usercarousel.UserCarouselHost
import com.yandex.messaging.ui.userlist.SubtitleInfoMode
import com.yandex.messaging.ui.userlist.UserListConfiguration
import com.yandex.messaging.ui.userlist.UserListWithSearchBrick

class ChatCreateChooserBrick(
    activity: Activity,
    userCarouselBuilder: UserCarouselBuilderFactory.UserCarouselBuilder,
    userListBuilder: UserListComponent.Builder,
    permissionManager: PermissionManager,
    source: ChatSource,
    inviteHelper: InviteSharer,
    private val chatCreateChooserDelegate: MembersUpdateListener,
    private val chatCreateChooserToolbarBrick: LazyProvider<ToolbarMenuController>,
    configuration: ChatCreateChooserConfiguration,
    private val router: MessengerNavigator
) : Brick() {

    /**
     * The layout is inflated once here, and every view lookup below depends on it, so this
     * property must stay first.
     */
    private val _rootView: ViewGroup = inflate(activity, ChatCreateLayout.LAYOUT) as ViewGroup
    private val toolbarSlot: BrickSlotView = _rootView.requireViewById(R.id.toolbarSlot)

    private val contentView = _rootView.requireViewById<View>(R.id.contentView)
    private val createButton = _rootView.requireViewById<View>(R.id.createButton)
    /**
     * The gradient color comes from the theme attribute resolved against the activity.
     */
    private val foregroundView = _rootView.requireViewById<View>(R.id.foregroundView).apply {
        foreground = createVerticalGradient(
            ContextColorHelper.getColor(
                activity,
                AttrResources.FOREGROUND_COLOR
            )
        )
    }
    private val keyboardDetector = KeyboardDetector(_rootView)
    /**
     * Margin restored under the content view when the keyboard closes; it is set to zero while the
     * keyboard is shown.
     */
    private val userListBottomMargin = contentView.resources.getDimensionPixelSize(Dimen.USER_LIST_BOTTOM_MARGIN)

    /**
     * userList is declared below, but this listener only reads it on a click, after construction
     * has finished. Removal from the carousel does nothing here.
     */
    private val userCarousel: UserCarouselBrick = userCarouselBuilder
        .setListener(object : UserCarouselListener {
            override fun onItemClicked(item: BusinessItem) {
                userList.selectBusinessItem(item)
            }

            override fun onItemRemoved(item: BusinessItem) = Unit
        })
        .setContainer(_rootView)
        .setConfig(UserCarouselConfig.UserCarouselConfigBuilder().build())
        .setHost(UserCarouselHost.ContactsChooser)
        .build()
        .create()

    /**
     * These callbacks keep the carousel in step with list selection, so the carousel holds the
     * members that createChat sends.
     */
    private val userList: UserListWithSearchBrick = userListBuilder
        .withCallbacks(object : BusinessItemCallbacks {
            override fun onClosed() {
                inviteHelper.shareInvite(source)
            }

            override fun onItemSelectionChanged(item: BusinessItem, isSelected: Boolean) {
                if (isSelected) {
                    userCarousel.addItem(item)
                } else {
                    userCarousel.removeItem(item)
                }
            }

            override fun onItemClicked(item: BusinessItem) {
                // Throws IllegalStateException, since in Selectable mode the list is expected to
                // report selection changes instead of clicks.
                error("user list should be selectable and can't call this")
            }

            override fun onLinkClicked(context: Context, url: String) {
                router.openUrl(url)
            }
        })
        .withConfiguration(
            UserListConfiguration(
                mode = UserListConfiguration.Mode.Selectable,
                bottomPadding = dpToPxInt(22),
                preferredSubtitleInfoMode = SubtitleInfoMode.OrganizationInfo,
                searchBusinessUnits = true,
                isNewChat = true,
                userTitleType = UserListConfiguration.UserTitleType.Short
            )
        )
        .withPermissionManager(permissionManager)
        .build()
        .userListBrick()

    private val keyboardListener: KeyboardDetector.VisibilityListener = KeyboardDetector.VisibilityListener { isShown ->
        if (isShown) {
            // While typing, the toolbar action takes over from the hidden create button.
            if (configuration.withToolbar) {
                chatCreateChooserToolbarBrick.get().actionMenuItem.isVisible = true
            }
            createButton.visibility = View.GONE
            foregroundView.visibility = View.GONE
            val params = contentView.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = 0
        } else {
            if (configuration.withToolbar) {
                chatCreateChooserToolbarBrick.get().actionMenuItem.isVisible = false
            }
            // Posted to the current thread's looper, so the button, gradient and margin come back
            // on a later pass instead of inside this callback.
            Handler().post {
                createButton.visibility = View.VISIBLE
                foregroundView.visibility = View.VISIBLE
                val params = contentView.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = userListBottomMargin
            }
        }
    }

    init {
        // The same contentView whose bottom margin the keyboard listener changes is the slot that
        // holds the user list.
        _rootView.requireViewById<BrickSlotView>(R.id.contentView).insert(userList)
        _rootView.requireViewById<BrickSlotView>(R.id.usersCarousel).insert(userCarousel)

        if (configuration.withToolbar) {
            toolbarSlot.insert(chatCreateChooserToolbarBrick.get())
            chatCreateChooserToolbarBrick.get().actionMenuItem.setOnMenuItemClickListener {
                createChat()
                true
            }
        } else {
            // Without a toolbar, the create button is the only way to trigger createChat.
            toolbarSlot.visibility = View.GONE
        }
        createButton.setOnClickListener {
            createChat()
        }
    }

    override fun createView(): View = _rootView

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so keyboard changes are handled only while the brick
        // is started.
        keyboardDetector.addListener(keyboardListener)
    }

    fun createChat() {
        // Sends the carousel's items as they are; an empty selection is passed on as an empty
        // array.
        chatCreateChooserDelegate.onMembersChanged(userCarousel.getItems().toTypedArray())
    }

    override fun onStop() {
        super.onStop()
        keyboardDetector.removeListener(keyboardListener)
    }
}
