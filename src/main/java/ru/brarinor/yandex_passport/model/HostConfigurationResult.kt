/*
 * Reports how a host configuration step ended, as a result type plus an optional message and
 * details. Instances come from the companion factory. ok leaves both texts null, ioException sets
 * only details, and the other two factories set both. toMap then turns the result into a string
 * map for the caller.
 */
package ru.brarinor.yandex_passport.model

import unnamed.ChannelValueEnum

class HostConfigurationResult(
    private val type: ResultType,
    private val message: String?,
    private val details: String?
) {
    /**
     * All three keys are always present, and missing texts appear as null values rather than
     * missing keys. For example, ok() gives type "ok", message null and details null.
     */
    fun toMap(): Map<String, String?> = mapOf(
        "type" to type.value,
        "message" to message,
        "details" to details
    )

    enum class ResultType(override val value: String) : ChannelValueEnum {
        Ok("ok"),
        FailedResponseException("failedResponseException"),
        IoException("ioException"),
        RuntimeUnknownException("runtimeUnknownException")
    }

    companion object HostConfigurationFactory {
        fun ok(): HostConfigurationResult = HostConfigurationResult(ResultType.Ok, null, null)

        fun failedResponseException(
            message: String?,
            details: String,
        ): HostConfigurationResult = HostConfigurationResult(ResultType.FailedResponseException, message, details)

        fun ioException(details: String): HostConfigurationResult = HostConfigurationResult(ResultType.IoException, null, details)

        fun runtimeUnknownException(
            message: String?,
            details: String,
        ): HostConfigurationResult = HostConfigurationResult(ResultType.RuntimeUnknownException, message, details)
    }
}
