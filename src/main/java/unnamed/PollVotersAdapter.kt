/*
 * Shows poll voters in a RecyclerView, fetched page by page from a data source through a
 * PagedLoader that is given a main-looper Handler. A DiffCallback compares old and new votes. Each
 * view holder gets its own coroutine scope when it is created, is bound to the vote at its
 * position, and is unbound when recycled. The owner starts and stops loading through startLoading
 * and stopLoading.
 */
package unnamed

import com.yango.driver.beta.R

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.yandex.messaging.core.net.entities.proto.PollInfoResponse
import com.yandex.messaging.internal.avatar.MessengerAvatarLoader
import com.yandex.messaging.paging.PagedAdapter
import com.yandex.messaging.paging.PagedLoader
import com.yandex.messaging.ui.polloptioninfo.PollVoterViewHolder
import com.yandex.messaging.ui.polloptioninfo.PollVotersDataSource

internal class PollVotersAdapter(
    pollVotersDataSource: PollVotersDataSource,
    private val avatarLoader: MessengerAvatarLoader,
    private val coroutineScopes: CoroutineScopeFactory
) : PagedAdapter<Long, PollInfoResponse.Vote, PollVoterViewHolder>(
    PagedLoader(
        pollVotersDataSource,
        Handler(Looper.getMainLooper()),
        100,
        50
    ),
    DiffCallback()
) {
    override fun onBindViewHolder(holder: PollVoterViewHolder, position: Int) {
        // getItem comes from the paged base adapter, which holds the loaded votes.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollVoterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.msg_b_poll_info_voter_item, parent, false)
        // A fresh scope from the factory goes to each holder, so scopes belong to views rather
        // than to votes.
        return PollVoterViewHolder(view, avatarLoader, coroutineScopes.createScope())
    }

    override fun onViewRecycled(holder: PollVoterViewHolder) {
        super.onViewRecycled(holder)
        // This runs for every recycled holder, so each bind is paired with an unbind before the
        // holder is reused.
        holder.unbind()
    }

    /**
     * areItemsTheSame compares votes by equality, while areContentsTheSame requires the very same instance.
     */
    private class DiffCallback : DiffUtil.ItemCallback<PollInfoResponse.Vote>() {
        override fun areItemsTheSame(oldItem: PollInfoResponse.Vote, newItem: PollInfoResponse.Vote): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: PollInfoResponse.Vote, newItem: PollInfoResponse.Vote): Boolean {
            return oldItem === newItem
        }
    }

    /**
     * Both methods delegate to the loader that was handed to the base adapter.
     */
    fun startLoading() = loader.start()

    fun stopLoading() = loader.stop()
}
