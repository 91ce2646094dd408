/*
 * Declares the composition local that gives composables the MessengerComponent.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.yandex.messaging.activity.MessengerComponent

val LocalActivityComponent: ProvidableCompositionLocal<MessengerComponent> = compositionLocalOf {
    // This throws IllegalStateException if the local is read where no provider supplies a
    // component.
    error("No MessengerActivityComponent was provided via LocalActivityComponent")
}

