/*
 * Reads the ViewModel factory from the composition, throwing IllegalStateException when no
 * enclosing provider supplied one.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider

@Composable
fun currentViewModelFactory(): ViewModelProvider.Factory {
    return LocalViewModelFactoryProvider.current
        ?: error("No MessengerViewModelFactory was provided via LocalViewModelFactoryProvider")
}
