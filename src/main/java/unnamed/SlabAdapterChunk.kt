package unnamed

import android.content.Context
import android.view.View
import com.evraro.slab.BindableSlab

/**
 * A [ChunkedListAdapter] row made of a slab: [predicate] picks its items, [slabFactory] makes a slab for
 * each row, which binds the row's item and gives its view the slab's layout params.
 */
class SlabAdapterChunk<V : View, D>(
    private val slabFactory: () -> BindableSlab<V, *, D>,
    private val predicate: (Any) -> Boolean,
) : Chunk<Any> {

    override fun matches(data: Any): Boolean = predicate(data)

    override fun createViewHolder(context: Context): ChunkViewHolder<Any> {
        val slab = slabFactory()
        val view = slab.view
        with(slab) { view.createLayoutParams() }?.let { view.layoutParams = it }
        return object : ChunkViewHolder<Any>(view) {
            @Suppress("UNCHECKED_CAST")
            override fun bind(data: Any) = slab.bind(data as D)
        }
    }
}
