package unnamed

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.geometry.Rect

/**
 * A text action mode's callbacks as ActionModeCallbackWrapper hands them on (written from that
 * caller): the platform's calls, a destroy without the mode, and the rect the floating mode sits by.
 */
interface ActionModeCallback {
    fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean
    fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean
    fun onDestroyActionMode()
    fun contentRect(): Rect
    fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean
}
