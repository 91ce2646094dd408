/*
 * Decodes a Data value into a Wire message of type T, taking the JSON form first and the binary
 * form only when there is no JSON. Each failure becomes one DataDecodingError, so callers get a
 * single Result type whichever source was used.
 */
package com.yandex.quark.platform.utils.data

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.capability.Data
import com.yandex.quark.platform.utils.adapter.decodeSafely
import com.yandex.quark.platform.utils.json.JsonConverter
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.fail

/**
 * Decodes data either from json, if it is provided, or binary payload.
 *
 * @param protoAdapter protoAdapter for decoding data
 */
@InternalApi
public inline fun <reified T : Message<T, *>> Data.decode(
    jsonConverter: JsonConverter,
    protoAdapter: ProtoAdapter<T>
): Result<T, DataDecodingError> {
    // Both properties are read once into locals so the null checks below smart-cast, and any lazy
    // getter behind them runs only once.
    val jsonRepresentation = jsonRepresentation
    val binaryRepresentation = binaryRepresentation
    return when {
        // JSON wins when both forms are present; for example, a value with both JSON and bytes is
        // never decoded from its bytes.
        jsonRepresentation != null ->
            jsonConverter.decode(jsonRepresentation, T::class.java)
                .mapFailure { DataDecodingError.JsonDecodingFailed(it.message) }
        // Reached only when there is no JSON.
        binaryRepresentation != null ->
            protoAdapter.decodeSafely(binaryRepresentation)
                .mapFailure { DataDecodingError.BinaryDecodingFailed(it.message) }
        else -> fail(DataDecodingError.NoDataSourceProvided)
    }
}
