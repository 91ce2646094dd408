package com.yandex.mobile.drive.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The error body the drive backend answers a failed request with: a message for the user and the
 * car or model it concerns.
 */
@JsonClass(generateAdapter = true)
class ResponseError {
    @Json(name = "error_details")
    var details: Details? = null

    class Details {
        @Json(name = "ui_message")
        var uiMessage: String? = null

        @Json
        var info: Info? = null
    }

    class Info {
        @Json
        var car: Car? = null

        @Json
        var model: Model? = null

        @JsonClass(generateAdapter = true)
        class Car {
            @Json
            var number: String? = null
        }

        @JsonClass(generateAdapter = true)
        class Model {
            @Json
            var name: String? = null
        }
    }
}
