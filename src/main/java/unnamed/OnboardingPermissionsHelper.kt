/*
 * Returns the permission manager that the given onboarding fragment holds, by reading its property
 * directly.
 */
package unnamed

import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.ui.onboarding.OnboardingFragment

object OnboardingPermissionsHelper {

    fun getPermissionManager(fragment: OnboardingFragment): PermissionManager {
        return fragment.permissionManager
    }
}
