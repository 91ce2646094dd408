/*
 * MessageMenuHolder shows the menu dialog it gets from a LazyProvider. The two nested interfaces
 * split the work: MessageMenuViewContract is what a menu view offers for filling its rows, and a
 * ViewBinder receives that contract and returns a Subscription that ends the binding.
 */
package com.yandex.messaging.internal.view.messagemenu

import android.text.Editable
import android.text.Spannable
import com.yandex.messaging.internal.ServerMessageRef
import unnamed.LazyProvider
import unnamed.Subscription

class MessageMenuHolder internal constructor(
    private val mMessageMenuDialog: LazyProvider<MessageMenuDialog>
) {
    fun show() {
        mMessageMenuDialog.get().show()
    }

    /**
     * Each add or set call with a null action hides the matching row; setTitleText returns the
     * Editable now shown, so callers can edit the title in place.
     */
    interface MessageMenuViewContract {
        fun addForwardItem(action: (() -> Unit)?)
        fun addCopyLinkItem(action: (() -> Unit)?)
        fun addPinItem(action: (() -> Unit)?)
        fun addEditItem(action: (() -> Unit)?)
        fun addCopyItem(action: (() -> Unit)?)
        fun addSelectItem(action: (() -> Unit)?)
        fun addReportItem(action: (() -> Unit)?)
        fun addSelectAllItem(action: (() -> Unit)?)
        fun addRevoteItem(action: (() -> Unit)?)
        fun addBlockItem(action: (() -> Unit)?)
        fun addFavoriteItem(action: (() -> Unit)?)
        fun setStarredItem(action: (() -> Unit)?, isStarred: Boolean)
        fun addShareItem(action: (() -> Unit)?)
        fun addReplyItem(action: (() -> Unit)?)
        fun addDeleteItem(action: (() -> Unit)?)
        fun addHideItem(action: (() -> Unit)?)
        fun addDownloadItem(action: (() -> Unit)?)
        fun addCancelItem(action: (() -> Unit)?)
        fun addReportSpamItem(action: (() -> Unit)?)
        fun addRetryItem(action: (() -> Unit)?)
        fun addThreadReplyItem(action: (() -> Unit)?)
        fun addThreadShowItem(action: (() -> Unit)?)
        fun setPublicReactions(publicReactionsMessageReference: ServerMessageRef?, publicReactionsCount: Int)
        fun setTitle(title: String)
        fun setTitleText(text: Spannable?): Editable
    }

    /**
     * A fun interface, so a lambda can serve as the binder; the caller keeps the returned
     * Subscription and closes it to stop updates.
     */
    fun interface ViewBinder {
        fun bind(viewContract: MessageMenuViewContract): Subscription
    }
}
