/*
 * Serializable pair of a numeric code, 0 by default, and a payload of type T.
 */
package ru.torteza.boxbot.boxboxbluetoot.model

import java.io.Serializable

/**
 * Java serialization fails with NotSerializableException unless data is serializable or null.
 */
class RequestResult<T>(
    var code: Int = 0,
    var data: T
) : Serializable {

    companion object {

    }

    /**
     * A null payload prints as data=null.
     */
    override fun toString(): String {
        return "RequestResult(code=$code, data=${data?.toString()})"
    }

}
