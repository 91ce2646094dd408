/*
 * Binds the search placeholder layout and switches between a results area and a placeholder, with
 * a shimmer effect over them. Every visibility change goes through showView and hideView. Shimmer
 * changes are posted to the main looper, so they run on the UI thread in the order they were
 * posted. The shimmer animator is built on first use and then reused: hiding cancels it, and
 * showing starts it only when it is not already running.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.dsl.views.XmlUi

class SearchPlaceholderView(
activity: Activity,
) : XmlUi<View>(
    activity,
    ChatCreateLayout.searchPlaceholder,
), RootViewProvider<View> {

    @JvmField val recyclerView: RecyclerView = viewFinder().find(ViewIds.recyclerView) as RecyclerView

    private val searchResults: View = viewFinder().findViewById(ViewIds.searchResults)

    @JvmField val statusText: TextView = viewFinder().find(ViewIds.statusText) as TextView

    private val placeholder: View = viewFinder().findViewById(ViewIds.placeholder)

    /**
     * The overlay's foreground is set once to a vertical gradient built from the theme's shimmer
     * overlay color.
     */
    private val shimmerOverlay: View = viewFinder().findViewById<View>(ViewIds.shimmerOverlay).apply {
        foreground = createVerticalGradient(ContextColorHelper.resolveColor(activity, AttrResources.shimmerOverlay))
    }

    private val shimmerImage: ImageView = viewFinder().find(ViewIds.shimmerImage) as ImageView

    /**
     * Posting through this main-looper handler keeps every shimmer change on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Built on first use, so that the root view has already been measured.
    private val shimmerAnimator by lazy(::createShimmerAnimator)

    fun getStatusText(): TextView = statusText

    fun getResultsView(): View = searchResults

    fun getRecyclerView(): RecyclerView = recyclerView

    /**
     * Shows the results view and hides the placeholder, the same effect as setSearching(false).
     */
    fun showPlaceholder() {
        showView(searchResults, true)
        hideView(placeholder, true)
    }

    /**
     * Returns whether the hide was queued; Handler.post returns false when the looper is exiting.
     */
    fun postHideShimmer(): Boolean {
        return handler.post(::hideShimmer)
    }

    /**
     * true shows the placeholder and hides the results, and false does the reverse.
     */
    fun setSearching(isSearching: Boolean) {
        if (isSearching) {
            showView(placeholder, true)
            hideView(searchResults, true)
        } else {
            showView(searchResults, true)
            hideView(placeholder, true)
        }
    }

    fun postShowShimmer(): Boolean {
        return handler.post(::showShimmer)
    }

    private fun hideShimmer() {
        hideView(shimmerOverlay, true)
        hideView(shimmerImage, true)
        // If hide runs before any show, this first access builds the animator only to cancel it.
        shimmerAnimator.cancel()
    }

    private fun showShimmer() {
        showView(shimmerOverlay, true)
        showView(shimmerImage, true)
        // isStarted stays true while the infinite animation runs, so repeated show calls do not
        // restart it from the start.
        if (!shimmerAnimator.isStarted) {
            shimmerAnimator.start()
        }
    }

    /**
     * Plays two infinite animations on the shimmer image at once: one slides it from x 0 to the
     * root's measured width plus 64 dp, e.g. 1080 + 168 = 1248 px, and the other fades it from
     * 0.75 to 0.25 alpha.
     */
    private fun createShimmerAnimator() = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(
                shimmerImage,
                View.TRANSLATION_X,
                0f,
                (root.measuredWidth + dpToPxInt(64)).toFloat()
            )
                .apply {
                    // Both animators use the same 1400 ms duration and interpolator, so the slide
                    // and the fade stay in step.
                    duration = 1400
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = ShimmerInterpolator()
                },
            ObjectAnimator.ofFloat(
                shimmerImage,
                View.ALPHA,
                0.75f,
                0.25f
            )
                .apply {
                    duration = 1400
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = ShimmerInterpolator()
                },
        )
    }

    companion object {
        const val INVISIBLE_VALUE = 8
    }
}
