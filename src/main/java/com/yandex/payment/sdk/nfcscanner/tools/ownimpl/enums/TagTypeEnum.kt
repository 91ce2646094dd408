package com.yandex.payment.sdk.nfcscanner.tools.ownimpl.enums

/**
 * Constructed tags hold nested TLV objects; primitive tags hold the raw value.
 */
internal enum class TagTypeEnum {
    PRIMITIVE, // Примитивный тег.
    CONSTRUCTED // Сконструированный тег.
}
