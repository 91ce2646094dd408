/*
 * Binds a LinkBrowserItem to a list row showing its URLs, author, title, description and fav icon,
 * with menus obtained lazily on first use. onBind stores the item in currentItem and fills the
 * views; showMenu reads currentItem, so the long-press and menu button act only on the bound item.
 * onUnbind clears currentItem and the listeners and cancels any pending fav icon load, so a reused
 * holder keeps no stale callbacks. Each URL row has its own click and long-press, and a click on
 * the whole row is set only when the item has exactly one URL.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.yandex.bricks.BindableViewHolder
import com.yandex.dsl.views.applyTextColor
import com.yandex.dsl.views.clearListeners
import com.yandex.images.ImageManager
import com.yandex.messaging.extension.showShortToastLegacy

class LinkPreviewViewHolder(
        parent: ViewGroup,
        private val imageManager: ImageManager,
        private val clipboardController: ClipboardController,
        private val dialogMenu: LazyProvider<BottomSheetMenu>,
        private val messageDialogMenu: LazyProvider<ChatMediaMenu>,
        private val navigator: MediaBrowserNavigator,
        private val canShare: Boolean
) : BindableViewHolder(ViewInflater.inflate(parent, ChatCreateLayout.linkPreviewItem)) {
    /**
     * Both name colours are resolved once per holder and reused on every bind.
     */
    private val outgoingNameColor = ContextColorHelper.resolveColor(itemView.context, AttrResources.outgoingNameColor)
    private val incomingNameColor = ContextColorHelper.resolveColor(itemView.context, AttrResources.incomingNameColor)
    /**
     * Passed to CircleTransformation for each fav icon load.
     */
    private val favIconSize = itemView.context.resources.getDimensionPixelSize(Dimen.favIconSize)
    private val favIconView: ImageView = itemView.requireViewById<ImageView>(MessengerViewIds.linkFavIcon)
    private val menuButton: View = itemView.requireViewById<View>(MessengerViewIds.linkMenuButton)
    private val titleView: TextView = itemView.requireViewById<TextView>(MessengerViewIds.linkTitle)
    private val contentView: TextView = itemView.requireViewById<TextView>(MessengerViewIds.linkContent)
    private val urlListView: LinearLayoutCompat = itemView.requireViewById<LinearLayoutCompat>(MessengerViewIds.linkUrlList)
    private val authorNameView: TextView = itemView.requireViewById<TextView>(MessengerViewIds.linkAuthorName)

    /**
     * Kept so the load can be cancelled on the next bind or on unbind.
     */
    private var favIconRequest: BitmapSource? = null
    /**
     * Null while unbound; showMenu then returns without showing anything.
     */
    private var currentItem: LinkBrowserItem? = null

    init {
        // onBind attaches this listener again, because onUnbind clears all listeners on itemView.
        itemView.setOnLongClickListener { showMenu(); true }
    }

    private fun bindAuthor(authorName: String, isIncoming: Boolean) {
        // Incoming messages use incomingNameColor, outgoing ones outgoingNameColor.
        authorNameView.applyTextColor(if (isIncoming) incomingNameColor else outgoingNameColor)
        authorNameView.text = authorName
    }

    private fun bindContent(content: CharSequence?) {
        // A null description hides the view, so text from a previously bound item is not left
        // showing.
        if (content != null) {
            contentView.makeVisible()
            contentView.text = content
        } else {
            contentView.makeHidden()
        }
    }

    private fun bindFavIcon(favIconUrl: String?, width: Int?, height: Int?) {
        // Cancelling first keeps a load started for an earlier item from landing in this reused
        // view.
        favIconRequest?.cancel()
        favIconRequest = null
        if (favIconUrl == null) {
            favIconView.setImageResource(DrawableResources.favIconPlaceholder)
        } else {
            // Clears the previous item's icon before the new request is issued.
            favIconView.setImageDrawable(null)
            val bitmapSource = imageManager.load(favIconUrl)
                    .transform(CircleTransformation(favIconSize))
                    .placeholder(DrawableResources.favIconPlaceholder)
            // Width and height are applied only when the link data supplies them.
            if (width != null) {
                bitmapSource.width(width)
            }
            if (height != null) {
                bitmapSource.height(height)
            }
            bitmapSource.into(favIconView)
            favIconRequest = bitmapSource
        }
    }

    private fun bindTitle(title: String?) {
        if (title != null) {
            titleView.makeVisible()
            titleView.text = title
        } else {
            titleView.makeHidden()
        }
    }

    private fun bindUrls(urls: List<String>) {
        // The holder is reused, so old rows are removed first; without this, URL rows would pile
        // up across binds.
        urlListView.removeAllViews()
        for (url in urls) {
            val textView = TextView(itemView.context, null, 0,
                    Styles.linkUrlText).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Ripple colour is the theme's incoming name colour with alpha factor 0.5.
                background = createRipple(urlListView.context.theme.resolveThemeColor(AttrResources.incomingNameColor).withAlphaFactor(.5f))
                text = url
                setOnClickListener { openUrl(url) }
                setOnLongClickListener {
                    // The first entry, despite its builder's name, opens the URL; the second
                    // copies this one URL.
                    val actions = listOf(
                            createCopyUrlAction(url),
                            createCopyAllAction(url, listOf(url))
                    )
                    dialogMenu.get().show(url, actions)
                    true
                }
            }
            urlListView.addView(textView)
        }
        // With exactly one URL, a tap anywhere on the row opens it; with more, only the URL rows
        // are clickable.
        if (urls.size == 1) {
            itemView.setOnClickListener { openUrl(urls.first()) }
        }
    }

    private fun createCopyAllAction(title: String, urls: List<String>): BottomSheetMenu.DialogAction {
        return BottomSheetMenu.DialogAction(iconRes = DrawableResources.icCopy, titleRes = StringResources.copyAction) {
            copyAllUrls(title, urls)
        }
    }

    /**
     * The URLs are joined with newlines, so ["a", "b"] is copied as "a\nb" and shows linksCopied,
     * while a single URL shows linkCopied.
     */
    private fun copyAllUrls(title: String, urls: List<String>) {
        clipboardController.copyText(title, urls.joinToString("\n"))
        itemView.context.showShortToastLegacy(
                if (urls.size == 1) StringResources.linkCopied else StringResources.linksCopied
        )
    }

    private fun createForwardAction(urls: List<String>): BottomSheetMenu.DialogAction {
        // The title is singular for one URL and plural otherwise.
        return BottomSheetMenu.DialogAction(
                iconRes = DrawableResources.icForward,
                titleRes = if (urls.size == 1) StringResources.forwardLink else StringResources.forwardLinks
        ) {
            forwardUrls(urls)
        }
    }

    private fun forwardUrls(urls: List<String>) {
        navigator.forward(urls)
    }

    private fun createCopyUrlAction(url: String): BottomSheetMenu.DialogAction {
        return BottomSheetMenu.DialogAction(iconRes = DrawableResources.icOpenLink, titleRes = StringResources.openLink) {
            openUrl(url)
        }
    }

    private fun openUrl(url: String) {
        navigator.openUrl(url)
    }

    private fun showMenu() {
        Assertions.assertNotNull(currentItem)
        // The early return keeps a null item from reaching the menu even after the assertion.
        val item = currentItem ?: return
        // Falls back to the main URL when the link has no title; this becomes the copy label.
        val title = item.mainLinkData.title ?: item.mainLinkData.url
        // Delete and forward are always offered; copy-all and pin are appended only when canShare
        // is true, and the forward and copy actions are passed as lambdas rather than built here.
        messageDialogMenu.get().show(item.urls.joinToString("\n"), item, listOf(
                ChatMediaMenu.MenuAction.DeleteAction,
                ChatMediaMenu.MenuAction.BuilderAction { createForwardActionFor(item) }).let { actions ->
            if (canShare) {
                actions +
                        ChatMediaMenu.MenuAction.BuilderAction { createCopyAllActionFor(title, item) } +
                        ChatMediaMenu.MenuAction.PinAction
            } else {
                actions
            }
        })

    }

    private fun createCopyAllActionFor(title: String, item: LinkBrowserItem): BottomSheetMenu.DialogAction {
        return createCopyAllAction(title, item.urls)
    }

    private fun createForwardActionFor(item: LinkBrowserItem): BottomSheetMenu.DialogAction {
        return createForwardAction(item.urls)
    }

    protected fun compareKeys(prevKey: Long, newKey: Long): Boolean {
        return prevKey == newKey
    }


    /**
     * Keys are cast to Long, so a null or non-Long key makes the cast throw.
     */
    override fun isSameKey(prev: Any?, next: Any?): Boolean {
        return compareKeys(prev as Long, next as Long)
    }

    override fun onBind() {
        super.onBind()
        // An item with no URLs is still stored as currentItem, but none of its views are rebound.
        val item = boundData() as LinkBrowserItem
        currentItem = item
        Assertions.assertTrue(item.urls.isNotEmpty())
        if (item.urls.isEmpty()) {
            return
        }
        bindUrls(item.urls)
        bindAuthor(item.authorName, item.isIncoming)
        bindTitle(item.mainLinkData.title)
        bindContent(item.mainLinkData.description)
        bindFavIcon(item.mainLinkData.favIcon, item.mainLinkData.width, item.mainLinkData.height)
        menuButton.setOnClickListener {
            showMenu()
        }
        // Reattached here because onUnbind cleared it.
        itemView.setOnLongClickListener { showMenu(); true }
    }

    override fun onUnbind() {
        super.onUnbind()
        // With currentItem null, showMenu does nothing, and cancelling the request stops a load
        // for this item from landing after reuse.
        currentItem = null
        itemView.clearListeners()
        menuButton.clearListeners()
        favIconRequest?.cancel()
        favIconRequest = null
    }

    companion object
}
