package unnamed

import android.content.Context

/** One kind of row of a [ChunkedListAdapter]: which items it shows, and a holder for one. */
interface Chunk<D> {
    fun matches(data: D): Boolean

    fun createViewHolder(context: Context): ChunkViewHolder<D>
}
