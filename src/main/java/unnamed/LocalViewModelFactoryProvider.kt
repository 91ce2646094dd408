/*
 * Hides a composition local of a nullable ViewModel factory; provides binds one for a subtree, and
 * current reads the nearest binding while composing.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModelProvider

object LocalViewModelFactoryProvider {

    /**
     * Defaults to null, so reads without any provider get null.
     */
    private val LocalViewModelFactory = compositionLocalOf<ViewModelProvider.Factory?> { null }

    infix fun provides(viewModelFactory: ViewModelProvider.Factory): ProvidedValue<ViewModelProvider.Factory?> {
        return LocalViewModelFactory.provides(viewModelFactory)
    }

    val current: ViewModelProvider.Factory?
        @Composable
        get() = LocalViewModelFactory.current
}
