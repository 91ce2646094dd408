/*
 * Holds one car property as Moshi reads it from JSON. The settable fields carry the wire keys, and
 * three computed properties, excluded from JSON, derive two flags and a color from them.
 */
package com.yandex.mobile.drive.map.cars

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import unnamed.parseColorOrNull

@JsonClass(generateAdapter = true)
class CarProperty {

    @Json(name = "public_icon")
    var icon: String? = null

    @Json(name = "display_name")
    var name: String? = null

    @Json(name = "is_important")
    var important: Boolean = false

    @Json(name = "index")
    var id: Int? = null

    @Json(name = "show_during_session")
    var showDuringSession: Boolean = false

    @Json(name = "show_fullscreen")
    var showFullscreen: Boolean = false

    @Json(name = "action_progress_name")
    var progressName: String? = null

    @Json(name = "action_name")
    var actionName: String? = null

    /**
     * The JSON key "name" fills action, while the name field itself comes from "display_name".
     */
    @Json(name = "name")
    var action: String? = null

    @Json(name = "action_style")
    var style: String? = null

    @Json
    var action_color: String? = null

    @Json
    var description: String? = null

    @Json(ignore = true)
    val isChildSeat: Boolean
        get() = action == "child_seat"

    @Json(ignore = true)
    val isHeat: Boolean
        get() = style == "heating"

    /**
     * This is null when action_color is null; otherwise it is whatever parseColorOrNull returns
     * for that string.
     */
    @Json(ignore = true)
    val actionColor: Int?
        get() = action_color?.parseColorOrNull()
}
