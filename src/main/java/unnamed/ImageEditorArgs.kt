/*
 * Collects image editor options through chained setters, each returning the same instance, then
 * flattens them into a Bundle under string keys. The file info is fixed at construction. Every
 * other option starts as false or null, and the boolean setters can only switch a flag on, never
 * off.
 */
package unnamed

import android.os.Bundle
import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.base.config.ForcedCropAspectRatio

class ImageEditorArgs(private val mFileInfo: FileInfo) {
    private var editMode = false
    private var multiple = false
    private var fromCamera = false
    private var fromGallery = false
    private var usingAdvancedCrop = false
    private var forcedCropAspectRatio: ForcedCropAspectRatio? = null
    private var storeInCacheFile = false
    private var useExternalUi = false
    private var disableMetrica = false

    fun setForcedCropAspectRatio(aspectRatio: ForcedCropAspectRatio?): ImageEditorArgs {
        this.forcedCropAspectRatio = aspectRatio
        return this
    }

    fun setEditMode(): ImageEditorArgs {
        this.editMode = true
        return this
    }

    fun setFromCamera(): ImageEditorArgs {
        this.fromCamera = true
        return this
    }

    fun setFromGallery(): ImageEditorArgs {
        this.fromGallery = true
        return this
    }

    fun setMultiple(): ImageEditorArgs {
        this.multiple = true
        return this
    }

    fun setStoreInCacheFile(): ImageEditorArgs {
        this.storeInCacheFile = true
        return this
    }

    /**
     * The file info is always stored as a parcelable.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("image_info", this.mFileInfo)
        // The edit mode, camera and gallery keys are put only when true, so a reader finds the key
        // missing rather than set to false. The flags from arg_multiple down are always written,
        // and a null aspect ratio is still stored under its key as null.
        if (this.editMode) {
            bundle.putBoolean("in_edit_mode", true)
        }
        if (this.fromCamera) {
            bundle.putBoolean("arg_from_camera", true)
        }
        if (this.fromGallery) {
            bundle.putBoolean("arg_from_gallery", true)
        }
        bundle.putBoolean("arg_multiple", this.multiple)
        bundle.putBoolean("use_external_ui", this.useExternalUi)
        bundle.putBoolean("arg_using_advanced_crop", this.usingAdvancedCrop)
        bundle.putParcelable("arg_forced_crop_aspect_ratio", this.forcedCropAspectRatio)
        bundle.putBoolean("store_in_cache_file", this.storeInCacheFile)
        bundle.putBoolean("disable_metrica", this.disableMetrica)
        return bundle
    }

    fun setUsingAdvancedCrop(): ImageEditorArgs {
        this.usingAdvancedCrop = true
        return this
    }
}
