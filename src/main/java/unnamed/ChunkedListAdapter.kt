/*
 * Displays a list where an item's view type is the index of the first chunk whose matches accepts
 * it; that chunk creates the view holder and the holder binds the item. New lists come in through
 * submitList, accept or awaitSubmit, and ListAdapter diffs them with ChunkItemDiffCallback.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A [ListAdapter] implementation that creates and binds each item with the first [Chunk] matching it.
 * The adapter can also be used as a data consumer.
 */
open class ChunkedListAdapter<D>(
    protected open val chunks: List<Chunk<D>> = emptyList(),
    initial: List<D> = emptyList(),
) : ListAdapter<D, ChunkViewHolder<D>>(ChunkItemDiffCallback()), DataConsumer<List<D>> {

    init {
        if (initial.isNotEmpty()) {
            // Submits a copy so later edits to the caller's list don't reach the differ.
            submitList(initial.toList())
        }
    }

    final override fun submitList(list: List<D>?) {
        super.submitList(list)
    }

    override fun accept(data: List<D>) {
        submitList(data.toList())
    }

    suspend fun awaitSubmit(data: Collection<D>) = suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
        submitList(data.toList()) {
            when {
                // Resumes only if the coroutine wasn't cancelled before the differ committed the
                // list.
                cont.isActive -> cont.resume(Unit)
            }
        }
    }

    override fun onBindViewHolder(holder: ChunkViewHolder<D>, position: Int) = holder.bind(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChunkViewHolder<D> {
        return chunks[viewType].createViewHolder(parent.context);
    }

    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        // The order of chunks decides the type: with chunks [A, B] both matching, the item gets
        // type 0, and if no chunk matches the method throws.
        val chunkIndex = chunks.indexOfFirst { it.matches(data) }
        return when {
            chunkIndex > -1 -> chunkIndex
            else -> throw IllegalStateException("No matching chunk for item $data at position $position")
        }
    }
}
