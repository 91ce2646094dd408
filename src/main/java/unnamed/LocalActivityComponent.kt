package unnamed

import androidx.compose.runtime.staticCompositionLocalOf
import com.yandex.messaging.activity.MessengerComponent

/**
 * The messenger activity's graph for Compose screens: Inject provides it around each screen, the
 * screens read its navigators and settings. Reading it outside Inject fails.
 */
val LocalActivityComponent = staticCompositionLocalOf<MessengerComponent> {
    error("No MessengerComponent was provided via LocalActivityComponent")
}
