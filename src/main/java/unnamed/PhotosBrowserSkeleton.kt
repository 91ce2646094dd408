package unnamed

import com.yandex.messaging.paging.PagedLoader

/**
 * The photos tab's load state section. The first load ([isInitial]) shows no spinner row: [skeletonCallback] hears
 * true while it runs (the shimmer shows) and false once it ends; a failed load shows the retry row.
 */
class PhotosBrowserSkeleton(
    private val isInitial: Boolean,
    retryCallback: () -> Unit,
    private val skeletonCallback: ((Boolean) -> Unit)?,
) : MediaBrowserSection(retryCallback) {

    override fun showsRow(state: PagedLoader.LoadState): Boolean =
        if (isInitial) state == PagedLoader.LoadState.ERROR else super.showsRow(state)

    override fun updateLoadState(state: PagedLoader.LoadState) {
        super.updateLoadState(state)
        skeletonCallback?.invoke(state == PagedLoader.LoadState.LOADING)
    }
}
