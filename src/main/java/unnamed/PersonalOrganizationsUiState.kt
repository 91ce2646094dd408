/*
 * Organizations shown, empty by default, plus current organization id, null by default.
 */
package unnamed

import com.yandex.messaging.ui.settings.OrganizationUiModel

internal data class PersonalOrganizationsUiState(
    val organizations: List<OrganizationUiModel> = emptyList(),
    val currentOrganizationId: Long? = null
)
