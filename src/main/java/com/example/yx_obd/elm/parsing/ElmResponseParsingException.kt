/*
 * Exception carrying an ELM error code, with a default message embedding it.
 */
package com.example.yx_obd.elm.parsing

class ElmResponseParsingException (
    private val errorCode: String,
    override val message: String = "ELM response parsing error: $errorCode",
) : Exception(message) {
    fun getErrorCode(): String = errorCode
}
