/*
 * Fills one starred-message row from a StarredMessageViewerItem and keeps a live author
 * subscription for as long as the row is bound. bind calls recycle first, so a reused holder
 * closes the previous author's subscription and forgets the previous item before taking the new
 * one. The click listener, set once in init, reads whichever item is current and does nothing
 * after recycle has cleared it.
 */
package com.yandex.messaging.ui.starred

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import unnamed.AvatarCacheProvider
import unnamed.DateFormatter
import unnamed.Dimen
import unnamed.DisplayUserObservable
import unnamed.StarredListNavigator
import unnamed.StarredMessageViewerItem
import unnamed.Subscription

/**
 * A starred list row: the author's avatar and name, the message's date and its text; a tap opens
 * the message in its chat.
 */
class StarredListViewHolder private constructor(
    private val ui: StarredListItemUi,
    private val displayUserObservable: DisplayUserObservable,
    private val navigator: StarredListNavigator,
    private val textFormatter: AvatarCacheProvider,
    private val dateFormatter: DateFormatter,
) : RecyclerView.ViewHolder(ui.root) {

    /**
     * Builds the row's UI from the context and passes it to the private constructor, whose root
     * becomes itemView.
     */
    constructor(
        context: Context,
        displayUserObservable: DisplayUserObservable,
        navigator: StarredListNavigator,
        textFormatter: AvatarCacheProvider,
        dateFormatter: DateFormatter,
    ) : this(StarredListItemUi(context), displayUserObservable, navigator, textFormatter, dateFormatter)

    private var item: StarredMessageViewerItem? = null
    private var userSubscription: Subscription? = null

    init {
        itemView.setOnClickListener { item?.serverMessageRef?.let(navigator::openMessage) }
    }

    fun bind(item: StarredMessageViewerItem) {
        recycle()
        this.item = item
        ui.timeView.text = dateFormatter.formatDateForChatList(item.messageRef.timestampMillis)
        ui.contentView.text = textFormatter.formatPlain(item.text.orEmpty())
        userSubscription = displayUserObservable.subscribe(item.authorId, Dimen.starredAvatarSize) { user ->
            ui.titleView.text = user.displayName
            ui.avatarView.setImageDrawable(user.avatar)
        }
    }

    fun recycle() {
        // Closing the subscription stops the author callback from writing a name or avatar into a
        // row that now shows another message.
        userSubscription?.close()
        userSubscription = null
        item = null
    }
}
