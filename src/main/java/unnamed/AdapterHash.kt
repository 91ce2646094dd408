package unnamed

import androidx.recyclerview.widget.RecyclerView

// Offsets the given type by this adapter instance's hash code.
internal fun RecyclerView.Adapter<*>.combineWithHash(type: Int): Int = type + hashCode()
