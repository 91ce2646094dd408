package unnamed

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone

/** Reads the phone's address book (its phone numbers) for the contacts upload. */
class SystemContactsProvider(private val context: Context) {

    /** Every phone number of every contact, or null when the address book can't be queried. */
    fun readRecords(): SystemRecords? =
        context.contentResolver.query(Phone.CONTENT_URI, PROJECTION, null, null, null)?.let(::SystemRecords)

    companion object {
        val PROJECTION = arrayOf(Phone.CONTACT_ID, Phone.NUMBER, Phone.DISPLAY_NAME, Phone.LAST_TIME_CONTACTED, Phone.LOOKUP_KEY)
    }
}
