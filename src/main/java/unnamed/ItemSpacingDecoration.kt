package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Sets a list's rows apart: every row but the first is moved down by [SPACING_DP] (in the
 * context's density). The user picker's list (RequestUserForActionViewController) adds it; the
 * first commit gives no value, the 8dp is chosen here.
 */
class ItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val spacing = (SPACING_DP * context.resources.displayMetrics.density).roundToInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position > 0) outRect.top = spacing
    }

    private companion object {
        const val SPACING_DP = 8
    }
}
