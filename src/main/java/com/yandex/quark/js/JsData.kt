/*
 * Holds a serializable typed string value and exposes it as Data in either JSON or binary form,
 * chosen by its type at construction.
 */
package com.yandex.quark.js

import android.util.Base64
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.capability.Data
import kotlinx.serialization.Serializable

@InternalApi
@Serializable
public class JsData(
    private val type: JsDataType,
    private val value: String,
) : Data {
    override var jsonRepresentation: String? = null
    override var binaryRepresentation: ByteArray? = null

    init {
        when (type) {
            JsDataType.PROTO -> {
                // Decoded with flag 0, the default Base64 alphabet; a malformed string leaves
                // binaryRepresentation null instead of throwing.
                binaryRepresentation = try {
                    Base64.decode(value, 0)
                } catch (ignore: IllegalArgumentException) {
                    null
                }
            }
            JsDataType.JSON -> {
                // The other representation stays null for JSON values.
                jsonRepresentation = value
            }
        }
    }
}
