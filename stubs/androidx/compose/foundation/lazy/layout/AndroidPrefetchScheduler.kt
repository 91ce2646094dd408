// Stand-in for Compose foundation's Android prefetch scheduler (Android-only, not in the served desktop jars):
// it runs no prefetch, as the caller's own Robolectric scheduler does; items compose when they are laid out.
@file:OptIn(ExperimentalFoundationApi::class)

package androidx.compose.foundation.lazy.layout

import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi

class AndroidPrefetchScheduler(view: View) : PrefetchScheduler {
    override fun schedulePrefetch(prefetchRequest: PrefetchRequest) = Unit
}
