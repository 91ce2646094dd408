/*
 * Keeps per-view objects in a SparseArrayCompat stored as the view's releasable_list tag.
 * getExpressionSubscriber returns the view itself when it is a SubscriptionsOwner. Otherwise it
 * returns the subscriber at key 0, creating one if needed. getReleasableList exposes the values
 * already stored.
 */
package unnamed

import android.view.View
import androidx.collection.SparseArrayCompat
import androidx.collection.valueIterator

object ViewBindings {
    fun getExpressionSubscriber(view: View): SubscriptionsOwner {
        if (view is SubscriptionsOwner) {
            return view
        }
        val holder: SparseArrayCompat<Any> =
            view.getTag(ViewTagIds.releasable_list) as? SparseArrayCompat<Any> ?: SparseArrayCompat<Any>().also {
                view.setTag(ViewTagIds.releasable_list, it)
            }

        val existing: Any? = holder.get(0)
        var expressionSubscriber: SubscriptionsOwner? =
            if (existing is SubscriptionsOwner) existing as SubscriptionsOwner else null
        if (expressionSubscriber == null) {
            expressionSubscriber = ExpressionSubscriberImpl()
            holder.put(0, expressionSubscriber)
        }
        return expressionSubscriber
    }

    fun getReleasableList(view: View): Iterable<Releasable?>? {
        val holder: SparseArrayCompat<Releasable?> =
            view.getTag(ViewTagIds.releasable_list) as? SparseArrayCompat<Releasable?> ?: return null
        // Each iteration opens a new iterator over the live holder.
        return Iterable { holder.valueIterator() }
    }
}
