package com.yandex.passport.internal.flags.experiments

import androidx.recyclerview.widget.RecyclerView
import com.yandex.passport.common.time.TimeUtils
import kotlinx.coroutines.delay

// Adds a new item, waits for it to be laid out and opens it for editing
internal suspend fun addItemAndClick(
    arrayAdapter: ExperimentsInternalTestActivity.JsonArrayAdapter,
    recycler: RecyclerView,
) {
    arrayAdapter.addItem()
    // Pause so the new row can be laid out; if it is not yet, the lookup below gives null and
    // nothing is clicked.
    delay(TimeUtils.toMillis(TimeUtils.createTime(0, 0, 0, 100)))
    // The added item is taken to be last.
    val viewHolder = recycler.findViewHolderForAdapterPosition(
        arrayAdapter.itemCount - 1
    ) as? ExperimentsInternalTestActivity.JsonArrayAdapter.ViewHolder
    viewHolder?.ui?.label?.performClick()
}

internal suspend fun removeLastItem(
    arrayAdapter: ExperimentsInternalTestActivity.JsonArrayAdapter,
) {
    arrayAdapter.removeLast()
}
