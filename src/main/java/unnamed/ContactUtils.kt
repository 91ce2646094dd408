package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** The contacts sync's check of the phone's address book access: both questions ask for READ_CONTACTS. */
class ContactUtils(private val context: Context) {
    fun hasContactsPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

    fun canReadContacts(): Boolean = hasContactsPermission()
}
