/*
 * Sends PermissionManager's requests through the given fragment, while the base class is built
 * from the fragment's activity, which must be attached at construction.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.yandex.alicekit.core.permissions.PermissionManager

open class FragmentPermissionManager(private val fragment: Fragment) : PermissionManager(fragment.requireActivity()) {

    override fun requestPermissions(requestCode: Int, permissionsToRequest: Array<out String>) {
        PermissionRequests.request(fragment, requestCode, *permissionsToRequest)
    }
}
