/*
 * Declares the gallery component, which exposes a GalleryController, and its builder. The builder
 * collects the UI component, file info live data, arguments, aux button string, UI and gallery
 * configuration, image manager, activity, result receiver and a saved state before build produces
 * the component.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.yandex.attachments.base.config.UiConfiguration
import com.yandex.images.ImageManager

interface AttachmentGalleryComponent {
    val component: GalleryController

    interface Builder {
        fun setUiComponent(uiComponent: UiComponent): Builder
        fun setFileInfoLiveData(fileInfoLiveData: FileInfoLiveData): Builder
        fun setArgs(args: Bundle): Builder
        fun setAuxButton(auxButton: String) : Builder
        fun setUiConfiguration(uiConfiguration: UiConfiguration): Builder
        /**
         * The saved state may be null, and so may the builder this setter returns.
         */
        fun setSavedState(savedState: Bundle?): Builder?
        fun setGalleryConfig(galleryConfig: GalleryConfig): Builder
        fun setImageManager(imageManager: ImageManager): Builder
        fun build(): AttachmentGalleryComponent
        fun setActivity(activity: FragmentActivity): Builder
        fun setResultReceiver(resultReceiver: GalleryResultReceiver): Builder
    }
}
