/*
 * Decides whether to show an invite banner and records in SharedPreferences that it was completed.
 * The banner qualifies only when no profile is given or its personal org is inactive, the device
 * is not a tablet and the experiment flag is on. Completion defaults to false until marked.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.internal.storage.UserProfile

class InviteBannerPreferences(
    private val prefs: SharedPreferences,
    private val environment: MessengerEnvironment,
    private val experimentConfig: ExperimentConfig,
) {
    fun shouldShowInviteBanner(personalInfo: UserProfile?): Boolean {
        return (personalInfo == null || !personalInfo.isPersonalOrgActive) &&
            !DeviceUtils.isTablet(environment) &&
            experimentConfig.isInviteBannerEnabled
    }

    fun isInviteBannerCompleted(): Boolean = prefs.getBoolean(COMPLETED, false)

    fun markInviteBannerCompleted() {
        prefs.edit {
            putBoolean(COMPLETED, true)
        }
    }

    companion object {
        private const val COMPLETED = "INVITE_USER_BANNER_COMPLETED"
    }
}
