/*
 * Shows a paged list of public reactions in a RecyclerView. Items come from a PagedLoader keyed by
 * Long and are diffed by id and then by equality. Each view holder gets its own coroutine scope,
 * the reactions URL and the current click listener; it is bound on bind and unbound on recycle.
 * pausePaging and resumePaging stop and start the loader.
 */
package unnamed

import com.yango.driver.beta.R

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.yandex.images.ImageManager
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.internal.avatar.MessengerAvatarLoader
import com.yandex.messaging.paging.PagedLoader
import com.yandex.messaging.paging.PagedAdapter
import com.yandex.messaging.ui.reactions.PublicReactionViewHolder

class PublicReactionsAdapter(
    pagedLoader: PagedLoader<Long, Reaction>,
    private val avatarLoader: MessengerAvatarLoader,
    private val coroutineScopes: CoroutineScopeFactory,
    private val imageManager: ImageManager,
    private val dateFormatter: DateFormatter,
    private val messengerEnvironment: MessengerEnvironment,
    private val reactionsHostHandler: ReactionsHostHandler
) : PagedAdapter<Long, Reaction, PublicReactionViewHolder>(pagedLoader, ReactionDiffCallback()) {

    /**
     * Read only when a holder is created, so holders made before a call to
     * setOnReactionClickListener keep the earlier listener, or null.
     */
    private var onReactionClickListener: Function1<String, Unit>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublicReactionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.public_reaction_item, parent, false)
        // A new scope for each holder rather than one for the adapter; the holder receives it as
        // its lifecycle scope.
        val viewLifecycleScope = coroutineScopes.createScope()
        // Computed again for every created holder instead of once for the adapter.
        val reactionsUrl = messengerEnvironment.reactionsUrl(reactionsHostHandler)
        return PublicReactionViewHolder(view, avatarLoader, viewLifecycleScope, reactionsUrl,
            dateFormatter, imageManager, onReactionClickListener)
    }

    override fun onBindViewHolder(holder: PublicReactionViewHolder, position: Int) =
        holder.bind(getItem(position))

    override fun onViewRecycled(holder: PublicReactionViewHolder) {
        // The base class runs first, then holder.unbind runs before the holder is reused for
        // another position.
        super.onViewRecycled(holder)
        holder.unbind()
    }

    fun setOnReactionClickListener(onReactionClickListener: Function1<String, Unit>?) {
        this.onReactionClickListener = onReactionClickListener
    }

    fun pausePaging() {
        loader.stop()
    }

    fun resumePaging() {
        loader.start()
    }

    private class ReactionDiffCallback : DiffUtil.ItemCallback<Reaction>() {

        /**
         * A matching id marks the same row, so DiffUtil treats an edited reaction as a change
         * rather than as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: Reaction, newItem: Reaction): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Reaction, newItem: Reaction): Boolean {
            // Reaction's equals decides whether a row with the same id must be bound again.
            return oldItem == newItem
        }
    }
}
