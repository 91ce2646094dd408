/*
 * Moshi-mapped holder for two nullable string fields, type and data, both defaulting to null.
 */
package com.yandex.mobile.drive.flutter.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FlutterMessageDto {
    @Json
    var type: String? = null

    @Json
    var data: String? = null
}
