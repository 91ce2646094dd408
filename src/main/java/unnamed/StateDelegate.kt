package unnamed

import com.yx360.profile.ui.models.TariffModel
import kotlinx.coroutines.flow.Flow

/**
 * The profile screen's content as it changes: banners, tariffs and the button sections.
 */
internal interface StateDelegate {
    fun items(): Flow<List<ListItem>>

    fun tariffs(): Flow<List<TariffModel>>

    fun sections(): Flow<List<List<ButtonModel>>>
}
