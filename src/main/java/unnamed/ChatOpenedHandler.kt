package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.analytics.OrganizationChangeReporter
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.internal.ChatInfo

class ChatOpenedHandler(
    chatRequest: ChatRequest,
    private val organizationChangeReporter: OrganizationChangeReporter,
    private val sdkPreferenceStore: SdkPreferenceStore,
) : ChatRequestHandler(chatRequest) {

    /**
     * Reporting runs synchronously before finish, so it is complete when the handler ends.
     */
    override fun onChatResolved(info: ChatInfo, chatComponent: ChatComponent) {
        reportOpenedChat(chatComponent)
        finish()
    }

    private fun reportOpenedChat(chatComponent: ChatComponent) {
        // A chat without an organization changes nothing and reports nothing.
        chatComponent.chatData().organizationId()?.let {
            recordOrganization(it)
        }
    }

    private fun recordOrganization(orgId: Long) {
        // The old id is read before it is overwritten, so the report carries both values. A report
        // is sent even when the ids are equal.
        val previousOrgId = sdkPreferenceStore.currentOrganizationId
        sdkPreferenceStore.currentOrganizationId = orgId
        organizationChangeReporter.reportAutoChange(
            previousOrgId,
            orgId,
            OrganizationChangeReporter.ChangeType.ChatOpened
        )
    }
}
