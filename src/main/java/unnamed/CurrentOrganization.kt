package unnamed

import com.yandex.messaging.data.SdkPreferenceStore

/** The organization the user works in now, as the SDK's preferences keep it (UserComponent.currentOrganization). */
class CurrentOrganization(private val store: SdkPreferenceStore) {
    val id: Long get() = store.getCurrentOrganizationIdOrDefault()
}
