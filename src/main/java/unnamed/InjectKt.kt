/*
 * Makes a ViewModel factory and a messenger component available through composition locals to
 * every composable inside content, so they need not be passed down as parameters.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelProvider
import com.yandex.messaging.activity.MessengerComponent

@Composable
fun Inject(
    viewModelFactory: ViewModelProvider.Factory, activityComponent: MessengerComponent, content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalViewModelFactoryProvider provides viewModelFactory, LocalActivityComponent provides activityComponent,
        content = content
    )
}
