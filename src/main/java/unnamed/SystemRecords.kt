package unnamed

import android.database.Cursor
import android.database.CursorWrapper
import android.provider.ContactsContract.CommonDataKinds.Phone

/**
 * The phone's address book as SystemContactsProvider reads it: one row a phone number of a contact
 * ([SystemContactsProvider.PROJECTION]'s columns), walked by SystemContactsSynchronizer.
 */
class SystemRecords(cursor: Cursor) : CursorWrapper(cursor) {
    /** The contact's id in the address book. */
    fun id(): Long = getLong(getColumnIndexOrThrow(Phone.CONTACT_ID))

    /** The number, or null when the row has none. */
    fun phone(): String? = getString(getColumnIndexOrThrow(Phone.NUMBER))?.takeIf { it.isNotBlank() }

    /** The contact's shown name ("" when the address book has none). */
    fun name(): String = getString(getColumnIndexOrThrow(Phone.DISPLAY_NAME)) ?: ""

    /** When the contact was last contacted (0: never, or not told). */
    fun timestamp(): Long = getLong(getColumnIndexOrThrow(Phone.LAST_TIME_CONTACTED))

    /** The contact's lookup key (stored as the upload row's lookup id). */
    fun version(): String = getString(getColumnIndexOrThrow(Phone.LOOKUP_KEY)) ?: ""
}
