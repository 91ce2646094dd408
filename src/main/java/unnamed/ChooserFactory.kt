/*
 * Static factories for the attachment chooser: one builds a file data source from the config's
 * selection, the other assembles an image chooser from an image manager, a UI configuration and an
 * activity.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.yandex.attachments.base.config.UiConfiguration
import com.yandex.attachments.base.data.FileInfoDataSource
import com.yandex.attachments.chooser.config.ChooserConfig
import com.yandex.images.ImageManager

abstract class ChooserFactory private constructor() {
    companion object {
        @JvmStatic
        fun createDataSource(activity: FragmentActivity, config: ChooserConfig): FileInfoDataSource {
            return FileInfoDataSource(activity, config.selection, DefaultFileInfoProcessor())
        }

        @JvmStatic
        fun createImageChooser(
            activity: FragmentActivity,
            imageManager: ImageManager,
            uiConfiguration: UiConfiguration): ImageChooser {

            return ImageChooserBuilder.create()
                .imageManager(imageManager)
                .uiConfiguration(uiConfiguration)
                .activity(activity)
                .build()
        }
    }
}
