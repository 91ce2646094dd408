package com.yandex.quark.platform.utils.struct

import com.yandex.quark.platform.utils.json.JsonConverter
import com.yandex.quark.utils.Result

/** Why a value could not be turned into a proto Struct (a JSON object map). */
data class StructError(val message: String)

/** Reads JSON object text as a Struct map. */
fun String.toStruct(jsonConverter: JsonConverter): Result<Map<String, *>, StructError> =
    jsonConverter.decode(this, Map::class.java).mapFailure { StructError(it.message) }.let { result ->
        when (result) {
            is Result.Success -> Result.Success(result.obj.entries.associate { (k, v) -> k.toString() to v })
            is Result.Failure -> result
        }
    }

/** Writes [obj] as JSON and reads that back as a Struct map. */
fun <T : Any> toStruct(obj: T, type: Class<T>, jsonConverter: JsonConverter): Result<Map<String, *>, StructError> =
    when (val json = jsonConverter.encode(obj, type)) {
        is Result.Success -> json.obj.toStruct(jsonConverter)
        is Result.Failure -> Result.Failure(StructError(json.error.message))
    }
