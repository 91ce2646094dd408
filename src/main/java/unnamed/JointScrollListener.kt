package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Binds a list's [JointAdapter] joints after each layout or scroll: a shown row with a gap after it gets a joint
 * holder bound to that gap (anchored at the lowest shown row); a joint whose row is gone, or has no gap any more, is
 * unbound.
 */
class JointScrollListener<H>(private val adapter: JointAdapter<H>) : RecyclerView.OnScrollListener() {

    /** The bound joints, by the item id of the row they follow. */
    private val joints = HashMap<Long, H>()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val items = recyclerView.adapter ?: return
        val positions = (0 until recyclerView.childCount)
            .map { recyclerView.getChildAdapterPosition(recyclerView.getChildAt(it)) }
            .filter { it != RecyclerView.NO_POSITION }
        val anchor = positions.minOrNull() ?: return
        val gaps = positions.filter { adapter.hasJointAfter(it) }.associateBy { items.getItemId(it) }
        (joints.keys - gaps.keys).forEach { adapter.unbindJoint(joints.remove(it)!!) }
        gaps.forEach { (id, position) ->
            if (id !in joints) joints[id] = adapter.createJointHolder().also { adapter.bindJoint(it, position, position + 1, anchor) }
        }
    }
}
