/*
 * When a chat is opened, stores its organization as the current one in the SDK preferences and
 * reports the switch from the previously stored organization.
 */
package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.analytics.OrganizationChangeReporter
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.internal.ChatInfo

class ChatOpenedHandler(
    chatRequest: ChatRequest,
    private val organizationChangeReporter: OrganizationChangeReporter,
    private val sdkPreferenceStore: SdkPreferenceStore,
) : ChatAction(chatRequest) {

    /**
     * Reporting runs synchronously, so it is complete when the action ends.
     */
    override fun attach(info: ChatInfo, chatComponent: ChatComponent) {
        reportOpenedChat(chatComponent)
    }

    private fun reportOpenedChat(chatComponent: ChatComponent) {
        // Nothing is stored or reported when the component has no info or the info has no
        // organization ID.
        chatComponent.info?.organizationId?.let {
            recordOrganization(it)
        }
    }

    private fun recordOrganization(orgId: Long) {
        // The previous ID is read before the write below; a report is sent even when it equals
        // orgId.
        val previousOrgId = sdkPreferenceStore.getCurrentOrganizationId()
        sdkPreferenceStore.setCurrentOrganizationId(orgId)
        organizationChangeReporter.reportAutoChange(
            previousOrgId,
            orgId,
            OrganizationChangeReporter.ChangeType.ChatOpened
        )
    }
}
