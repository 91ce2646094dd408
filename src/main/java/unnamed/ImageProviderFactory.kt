/*
 * Turns Flutter-side image inputs (bytes, Base64 text, an asset name or a file path) into map
 * ImageProviders.
 */
package unnamed

import android.content.Context
import com.yandex.runtime.image.ImageProvider
import io.flutter.embedding.engine.plugins.FlutterPlugin

class ImageProviderFactory(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {

    private val flutterAssets = flutterPluginBinding.flutterAssets
    private val context: Context = flutterPluginBinding.applicationContext


    fun fromByteArray(
        id: String?,
        data: ByteArray,
        cacheable: Boolean,
    ): ImageProvider =
        ByteArrayImageProvider(id, cacheable, data = data)

    /**
     * An asset name is first resolved through Flutter's asset lookup and then loaded from the app
     * context. Otherwise assetPath is used as a file path, and cacheable is not passed on.
     */
    fun fromAssetOrFile(assetPath: String, fromAsset: Boolean, cacheable: Boolean): ImageProvider {
        return if (fromAsset) {
            ImageProvider.fromAsset(context, flutterAssets.getAssetFilePathByName(assetPath), cacheable)
        } else {
            ImageProvider.fromFile(assetPath)
        }
    }

    fun fromBase64(
        id: String?,
        base64Icon: String,
        cacheable: Boolean,
    ): ImageProvider =
        Base64ImageProvider(id, cacheable, base64Icon)
}
