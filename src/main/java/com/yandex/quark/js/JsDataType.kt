/*
 * Serializable data kinds, encoded as "protobuf" for PROTO and "json" for JSON.
 */
package com.yandex.quark.js

import com.yandex.quark.annotations.InternalApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@InternalApi
@Serializable
public enum class JsDataType {
    @SerialName("protobuf") PROTO,
    @SerialName("json") JSON
}
