/*
 * Maps the backend's error code strings to enum constants and back through a custom serializer
 * that writes each constant as its code string. Decoding looks through the entries in declaration
 * order for an exact, case-sensitive match.
 */
package com.yandex.passport.common.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * An error code of the backend, as it stands in a reply's `errors` list or OAuth `error`. A code
 * this SDK does not know reads as [UNKNOWN_ERROR].
 */
@Serializable(with = BackendError.Serializer::class)
enum class BackendError(val code: String) {
    INVALID_GRANT("invalid_grant"),
    INVALID_CLIENT("invalid_client"),
    YANDEX_TOKEN_INVALID("yandex_token.invalid"),
    OAUTH_TOKEN_INVALID("oauth_token.invalid"),
    BLACKBOX_EXPIRED_TOKEN("blackbox.expired_token"),
    WRONG_LOCATION("wrong_location"),
    TRACK_ID_INVALID_ERROR1("track_id.invalid_error"),
    TRACK_ID_INVALID("track_id.invalid"),
    TRACK_NOT_FOUND("track.not_found"),
    TRACKS_NOT_FOUND("tracks.not_found"),
    TOO_MANY_TRACKS("tracks.too_many"),
    TRACK_UNKNOWN_ERROR("track.unknown_error"),
    NODE_UNKNOWN_ERROR("node.unknown_error"),
    SERVICE_REQUIRED("service.required"),
    BRAND_REQUIRED("brand.required"),
    BRAND_NOT_FOUND("brand.not_found"),
    BILLING_OPTIONS_EMPTY("billing_options.empty"),
    AUTHORIZATION_PENDING("authorization_pending"),
    NUMBER_FOR_PICTURE_CHALLENGE_NEEDED("number_for_picture_challenge.needed"),
    CHALLENGE_REQUIRED("challenge.required"),
    PHONE_NUMBER_INVALID("phone_number.invalid"),
    /**
     * This is the fallback for codes that match no entry, and it is written back as
     * "unknown_error", so the backend's own code is lost.
     */
    UNKNOWN_ERROR("unknown_error");

    /**
     * Returns the code string, so ErrorData's joinToString over its errors lists codes rather than
     * constant names.
     */
    override fun toString() = code

    object Serializer : KSerializer<BackendError> {
        /**
         * Declared as a primitive string, so the field is read and written as plain text.
         */
        override val descriptor = PrimitiveSerialDescriptor("BackendError", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): BackendError {
            val code = decoder.decodeString()
            // For example, "tracks.too_many" gives TOO_MANY_TRACKS, while "TRACKS.TOO_MANY" gives
            // UNKNOWN_ERROR.
            return entries.firstOrNull { it.code == code } ?: UNKNOWN_ERROR
        }

        override fun serialize(encoder: Encoder, value: BackendError) = encoder.encodeString(value.code)
    }
}
