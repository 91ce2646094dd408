package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import java.text.SimpleDateFormat
import java.util.Locale

/** A period a user is away (vacation, illness...): its kind, its dates (as [dateFormat] reads them), its comment. */
class UserGap(
    @Json(name = "workflow") val workflow: String? = null,
    @Json(name = "date_from") val dateFrom: String? = null,
    @Json(name = "date_to") val dateTo: String? = null,
    @Json(name = "work_in_absence") val workInAbsence: Boolean = false,
    @Json(name = "full_day") val fullDay: Boolean = false,
    @Json(name = "comment") val comment: String? = null,
) {
    companion object {
        /** The format of [dateFrom] and [dateTo]. */
        @JvmStatic
        fun dateFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    }
}
