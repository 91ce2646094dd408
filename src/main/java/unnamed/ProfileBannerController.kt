/*
 * Decides whether the profile banner may be shown, from the user's guest status, the organization
 * id, an experiment flag and two suppression flags. The seen flag is read from SharedPreferences
 * once, at construction, while suppression lives only in memory. Visibility for each organization
 * is cached in shownOrgs. When the profile is removed, the controller disposes itself and cancels
 * its coroutine scope, and from then on shouldShowBanner returns false.
 */
package unnamed

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.storage.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.util.LinkedHashMap

internal class ProfileBannerController internal constructor(
    profileRemovedDispatcher: ProfileRemovedDispatcher,
    coroutineScopes: CoroutineScopeFactory,
    private val experimentConfig: ExperimentConfig,
    private val preferences: SharedPreferences,
    private val logicLooper: Looper,
    private val sdkPreferenceStore: SdkPreferenceStore
) {
    
    private val coroutineScope: CoroutineScope
    private val shownOrgs: MutableMap<Long, Boolean>
    private var bannerSeen: Boolean
    private var suppressed: Boolean = false
    private var disposed: Boolean = false
    
    init {
        coroutineScope = coroutineScopes.createScope(true)
        shownOrgs = LinkedHashMap()
        bannerSeen = preferences.getBoolean(KEY_USER_SEEN_BANNER_OR_ITSELF, false)
        profileRemovedDispatcher.addListener { dispose() }
    }

    private fun dispose() {
        disposed = true
        coroutineScope.coroutineContext.cancel()
    }

    private fun computeVisibility(orgId: Long?, personalInfo: UserProfile?): Boolean {
        // A null profile counts as not a guest.
        val isGuest = personalInfo?.isGuestIn(sdkPreferenceStore.getCurrentOrganizationIdOrDefault()) ?: false

        // A non-guest passes only for the personal organization id with the experiment enabled.
        // Guests skip this check, even when orgId is null.
        if (!isGuest) {
            if (orgId == null ||
                orgId != PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID ||
                !ExperimentFlags.isDefaultOrganizationBannerEnabled(experimentConfig)
            ) {
                return false
            }
        }

        // For example, a guest with a null orgId is keyed under the personal id and marked shown,
        // so the result then depends only on bannerSeen and suppressed.
        val orgKey = orgId ?: PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID
        val cachedVisibility = shownOrgs[orgKey]
        // Once the banner is allowed for an organization, it stays allowed.
        val isShown = cachedVisibility == true || personalInfo?.isEmpty == true || isGuest
        shownOrgs[orgKey] = isShown
        
        return !bannerSeen && !suppressed && isShown
    }

    private fun markBannerSeen() {
        // Only the preference is written; bannerSeen in this instance keeps the value it read in
        // init.
        preferences.edit().putBoolean(KEY_USER_SEEN_BANNER_OR_ITSELF, true).apply()
    }

    fun markBannerSeenAsync() {
        // The write runs later on the logic looper's thread, not on the caller's.
        Handler(logicLooper).post { markBannerSeen() }
    }

    fun suppress() {
        suppressed = true
    }

    fun shouldShowBanner(orgId: Long?, personalInfo: UserProfile?): Boolean {
        return !disposed && computeVisibility(orgId, personalInfo)
    }

    companion object {
        private const val KEY_USER_SEEN_BANNER_OR_ITSELF = "key_user_seen_banner_or_itself"
    }
}
