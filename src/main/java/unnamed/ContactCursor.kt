package unnamed

import android.database.Cursor
import android.database.CursorWrapper

/**
 * The storage's cursor over contact rows (the contact list and its searches): each row is one
 * user, read by guid.
 */
class ContactCursor(cursor: Cursor) : CursorWrapper(cursor) {

    /** The guid of the user on the current row. */
    val guid: String
        get() = getString(getColumnIndexOrThrow(COLUMN_GUID))

    companion object {
        const val COLUMN_GUID = "user_id"
    }
}
