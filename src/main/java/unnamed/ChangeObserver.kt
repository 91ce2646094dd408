/*
 * Funnels every RecyclerView adapter notification, whether a full change or a ranged change,
 * insert, remove or move, into one call of the supplied delegate, dropping positions, counts and
 * payloads.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

// Для отслеживания изменений данных
class ChangeObserver(private val delegate: () -> Unit) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = delegate()
    /**
     * Each ranged callback routes through onChanged, so the delegate runs once per notification.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = onChanged()
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
}
