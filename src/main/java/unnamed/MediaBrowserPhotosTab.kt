/*
 * Shows a chat's photos in a six-span grid inside the shared media browser tab, and turns image
 * viewer results into sharing or navigation. The constructor sets the status text and installs a
 * GridLayoutManager whose span lookup reads isWideLayout. On attach and on each configuration
 * change, that flag is recomputed, and the whole concat adapter is refreshed when it flips.
 * Attaching registers a callback for the image preview request code and detaching cancels it, so
 * viewer results are handled only while the brick is attached.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import com.yandex.dsl.views.setTextResource
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.ui.chatinfo.mediabrowser.MediaBrowserTabBrick
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserTab
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo
import com.yandex.messaging.ui.sharing.SharingData

class MediaBrowserPhotosTab(
    ui: SearchPlaceholderView,
    photosBrowserAdapter: PhotosBrowserAdapter,
    photosBrowserLoaderProvider: PhotosBrowserLoaderProvider,
    viewModel: TitleProgressHolder,
    private val activityForResultDispatcher: MessengerActivityResults,
    private val mediaBrowserNavigator: MediaBrowserNavigator,
    private val chatRequest: ExistingChatRequest,
) : MediaBrowserTabBrick(
    ui,
    photosBrowserAdapter,
    photosBrowserLoaderProvider,
    viewModel,
    MediaBrowserTab.Photos,
    false
) {
    /**
     * Cached wide-layout state, read on every span lookup; only a change in it triggers a full
     * refresh.
     */
    private var isWideLayout = false

    // Section headers and media items take the full row; photos get 3 columns, or 6 in a wide layout.
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val viewType = concatAdapter.getItemViewType(position)
            return when {
                initialPageStateAdapter.containsViewType(viewType)
                        || pageStateAdapter.containsViewType(viewType)
                        || photosBrowserAdapter.isMediaViewType(viewType) -> 6
                // With 6 spans, a span of 1 puts six photos in a row and a span of 2 puts three.
                isWideLayout -> 1
                else -> 2
            }
        }
    }

    init {
        ui.statusText.setTextResource(StringResources.photosStatusText)

        val recyclerView = ui.recyclerView
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, SPAN_COUNT).apply {
            setSpanSizeLookup(this@MediaBrowserPhotosTab.spanSizeLookup)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForConfiguration()
    }

    override fun onBrickAttach(savedState: Bundle?) {
        super.onBrickAttach(savedState)
        updateLayoutForConfiguration()
        activityForResultDispatcher.registerCallback(
            MessengerRequestCode.IMAGE_PREVIEW_FROM_MEDIABROWSER,
            ::onImageViewerResult
        )
    }

    override fun createPageStateAdapter(
        isInitial: Boolean,
        retryCallback: () -> Unit,
        skeletonCallback: ((Boolean) -> Unit)?,
    ): PhotosBrowserSkeleton {
        return PhotosBrowserSkeleton(isInitial, retryCallback, skeletonCallback)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        activityForResultDispatcher.cancelRequest(MessengerRequestCode.IMAGE_PREVIEW_FROM_MEDIABROWSER)
    }

    private fun updateLayoutForConfiguration() {
        // Read from the root view's resources rather than from newConfig, so the attach path and
        // the configuration-change path share one check.
        val configuration = binding.root.resources.configuration
        val wideLayout = ConfigurationHelper.isWideLayout(configuration)
        if (wideLayout != isWideLayout) {
            isWideLayout = wideLayout
            // A full refresh makes the grid ask spanSizeLookup again for every position, so
            // existing rows pick up the new column count.
            concatAdapter.notifyDataSetChanged()
        }
    }

    private fun onImageViewerResult(resultCode: Int, data: Intent?) {
        // Cancelled viewer results, or results with no Intent, are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }

        when (data.action) {
            "ACTION_RESEND" -> {
                // Missing image info or a null file id ends the handling quietly, and nothing is
                // shared.
                val imageViewerInfo =
                    IntentExtras.getTypedExtra(data, "image_info", ImageViewerInfo::class.java) ?: return
                val fileId = imageViewerInfo.fileId ?: return
                mediaBrowserNavigator.share(
                    SharingData.SharingImageData(
                        chatRequest.id(),
                        fileId,
                        imageViewerInfo.name,
                        imageViewerInfo.size,
                        Uri.parse(imageViewerInfo.url),
                        imageViewerInfo.width,
                        imageViewerInfo.height,
                        imageViewerInfo.animated
                    )
                )
            }

            "ACTION_SHOW_MESSAGE" -> {
                val extras = data.extras
                // The key is checked first, so an absent reference becomes null and the method
                // returns early.
                val localRef = (if (extras != null && extras.containsKey("local_ref")) {
                    BundleExtras.getTypedValue(extras, "local_ref", LocalMessageRef::class.java) as LocalMessageRef?
                } else {
                    null
                }) ?: return
                // Posting to the main looper defers navigation until after the current result
                // dispatch returns, rather than running it inside that dispatch.
                Handler(Looper.getMainLooper()).post {
                    mediaBrowserNavigator.showMessage(localRef)
                }
            }
        }
    }

    companion object {
        /**
         * Grid width in spans; the lookup's values of 6, 2 and 1 all assume this count.
         */
        private const val SPAN_COUNT = 6
    }
}
