/*
 * Lays out the group participants screen as one vertical column, with the toolbar on top and the
 * participants list filling the rest.
 */
package com.yandex.messaging.ui.chatinfo.participants.group

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.ui.toolbar.ToolbarWithTitleUi
import unnamed.RootViewProvider

/** The group participants screen's views (GroupParticipantsBrick): the toolbar above the participants list. */
class GroupParticipantsUi(activity: Activity, val toolbar: ToolbarWithTitleUi) : RootViewProvider<LinearLayout> {
    override val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }

    /**
     * The LinearLayoutManager defaults to vertical, so participants scroll as one column; no
     * adapter is set in this class.
     */
    val recyclerView = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }

    init {
        // The order of addView calls sets the top-to-bottom order: the toolbar takes only its own
        // height.
        root.addView(toolbar.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With MATCH_PARENT height and the toolbar already placed, the list takes the remaining
        // height below it.
        root.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
