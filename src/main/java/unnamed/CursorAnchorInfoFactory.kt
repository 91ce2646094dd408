package unnamed

import android.view.inputmethod.EditorBoundsInfo

/** Builders of the editor bounds that CursorAnchorInfo carries (API 33). */
object CursorAnchorInfoFactory {
    fun create(): EditorBoundsInfo.Builder = EditorBoundsInfo.Builder()
}
