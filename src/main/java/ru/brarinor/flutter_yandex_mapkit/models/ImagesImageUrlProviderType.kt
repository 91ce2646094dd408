/*
 * Maps the only provider name Gson reads from JSON to a MapKit image URL provider, building a new
 * DefaultImageUrlProvider on each call.
 */
package ru.brarinor.flutter_yandex_mapkit.models

import com.yandex.mapkit.images.DefaultImageUrlProvider
import com.yandex.mapkit.images.ImageUrlProvider
import com.google.gson.annotations.SerializedName

enum class ImagesImageUrlProviderType {
    @SerializedName("imagesDefaultUrlProvider")
    IMAGES_DEFAULT_URL_PROVIDER;

    fun toYMKImagesUrlProvider(): ImageUrlProvider = when (this) {
        IMAGES_DEFAULT_URL_PROVIDER -> DefaultImageUrlProvider()
    }
}
