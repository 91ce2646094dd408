/*
 * Turns the stream of organizations with mention data into picker UI state, and forwards a picked
 * organization id as a switch action. Each emitted result is mapped to items: the personal
 * organization gets a localized title chosen by the feature flag and a personal avatar, while
 * others keep their own name and a generated avatar. The selected id is passed through as is. The
 * state is exposed as a StateFlow that holds null until the first result arrives.
 */
package com.yandex.messaging.ui.chatlist.organizations

import android.app.Activity
import com.yandex.messaging.analytics.OrganizationChangeSource
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.organizations.GetOrganizationsWithMentionsUseCase
import com.yandex.messaging.internal.avatar.AvatarCreator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import unnamed.ChatActions
import unnamed.CoroutineDispatchers
import unnamed.OrganizationItem
import unnamed.OrganizationPickerFlag
import unnamed.OrganizationPickerState
import unnamed.StringRes

class ChooserOrganizationViewController(
    private val activity: Activity,
    coroutineDispatchers: CoroutineDispatchers,
    getOrganizationsWithMentionsUseCase: GetOrganizationsWithMentionsUseCase,
    private val avatarCreator: AvatarCreator,
    private val actions: ChatActions,
    private val organizationPickerFeatureToggle: OrganizationPickerFlag,
) {
    /**
     * WhileSubscribed(5000, 0) keeps the upstream collected for five seconds after the last
     * subscriber leaves, and a zero replay expiration resets the value to null as soon as it
     * stops, so a later subscriber sees null before fresh data.
     */
    val uiState = getOrganizationsWithMentionsUseCase.run(Unit)
        .map { result ->
            OrganizationPickerState(
                organizations = result.organizations.map { organization ->
                    OrganizationItem(
                        id = organization.organizationId,
                        name = if (organization.organizationId == PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID) {
                            // The flag only picks which personal title resource is shown; the
                            // avatar choice below ignores it.
                            if (organizationPickerFeatureToggle.isEnabled()) activity.getString(StringRes.personalOrganizationPickerTitle)
                            else activity.getString(StringRes.personalOrganizationTitle)
                        } else {
                            organization.organizationName
                        },
                        avatar = if (organization.organizationId == PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID) {
                            avatarCreator.createPersonalAvatar()
                        } else {
                            // Both id and name are passed, so the generated avatar can depend on
                            // either.
                            avatarCreator.createOrganizationAvatar(organization.organizationId, organization.organizationName)
                        },
                        isGuest = organization.isGuest,
                        unreadCount = organization.unreadCount,
                        hasMentions = organization.hasMentions
                    )
                },
                selectedId = result.selectedOrganizationId
            )
        }.stateIn(
            scope = CoroutineScope(coroutineDispatchers.main() + SupervisorJob()),
            started = SharingStarted.WhileSubscribed(5000, 0),
            initialValue = null
        )

    fun selectOrganization(id: Long) {
        // Every pick from this controller is reported with the picker menu as its change source.
        actions.switchOrganization(id, OrganizationChangeSource.PickerMenu)
    }
}
