package unnamed

import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.domain.SimpleFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The id of the organization the user has chosen, as stored by [SdkPreferenceStore]; the personal
 * organization's id while none is chosen. Emits the current id first, then each change.
 */
class GetCurrentOrganizationUseCase @Inject constructor(
    private val sdkPreferenceStore: SdkPreferenceStore,
    dispatchers: CoroutineDispatchers,
) : SimpleFlowUseCase<Unit, Long>(dispatchers.io) {

    override fun createFlow(params: Unit): Flow<Long> = sdkPreferenceStore.getCurrentOrganizationFlow()
}
