@file:OptIn(ExperimentalFoundationApi::class)

package unnamed

import android.os.Build
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.AndroidPrefetchScheduler
import androidx.compose.foundation.lazy.layout.PrefetchRequest
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

/**
 * Evaluated once at file load; under Robolectric every caller shares this no-op scheduler.
 */
private val robolectricScheduler: PrefetchScheduler? = if (Build.FINGERPRINT.lowercase() == "robolectric") {
    object : PrefetchScheduler {
        override fun schedulePrefetch(prefetchRequest: PrefetchRequest) = Unit
    }
} else null

/**
 * Remembers default instance of [PrefetchScheduler].
 *
 * Under Robolectric a no-op scheduler is used; otherwise the scheduler is bound to the current view.
 */
@Composable
fun rememberDefaultPrefetchScheduler(): PrefetchScheduler = robolectricScheduler ?: run {
    val view = LocalView.current
    // Keyed on the view, so a different view gets a fresh scheduler.
    remember(view) {
        AndroidPrefetchScheduler(view)
    }
}
