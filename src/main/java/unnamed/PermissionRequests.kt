package unnamed

import androidx.fragment.app.Fragment

/** Asks for runtime permissions on behalf of a fragment. */
object PermissionRequests {
    @JvmStatic
    fun request(fragment: Fragment, requestCode: Int, vararg permissions: String) {
        fragment.requestPermissions(arrayOf(*permissions), requestCode)
    }
}
