/*
 * Describes a font glyph icon, built from JSON with a required code point and font path.
 */
package ru.yandex.pro.ya_messenger_platform.logic.models

import java.io.Serializable

import org.json.JSONObject

data class CallbackIcon(
    val codePoint: Int,
    val fontPath: String,
    val fontPackage: String?,
    val callbackKey: String?,
    val size: Double?,
): Serializable {
    /**
     * Absent or empty optional strings become null, and a missing or non-numeric size reads as NaN
     * and then becomes null.
     */
    constructor(json: JSONObject): this(
        json.getInt("code_point"),
        json.getString("font_path"),
        json.optString("font_package").ifEmpty { null },
        json.optString("callback_key").ifEmpty { null },
        json.optDouble("size", Double.NaN).takeIf { !it.isNaN() },
    )
}
