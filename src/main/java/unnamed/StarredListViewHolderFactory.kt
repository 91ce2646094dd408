/*
 * Builds StarredListViewHolders for a given context from the dependencies this factory holds. It
 * calls create on the formatter factory for each holder.
 */
package unnamed

import android.content.Context
import com.yandex.messaging.ui.starred.StarredListViewHolder

class StarredListViewHolderFactory(
    private val displayUserObservable: DisplayUserObservable,
    private val navigator: StarredListNavigator,
    private val textFormatterFactoryImpl: ExperimentalSpanCreatorFactory,
    private val dateFormatter: DateFormatter
) {

    fun createViewHolder(context: Context): StarredListViewHolder {
        return StarredListViewHolder(
            context,
            displayUserObservable,
            navigator,
            textFormatterFactoryImpl.create(),
            dateFormatter
        )
    }
}
