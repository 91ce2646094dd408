/*
 * toString returns the snake_case key held by each constant rather than its upper-case name, so
 * that key is what appears wherever the value is printed.
 */
package com.yandex.xplat.payment.sdk

/**
 * Имена полей ввода для аналитических событий
 */
enum class TextFieldNameForAnalytics(private val value: String) {
    CARD_NUMBER("card_number"),
    EXPIRATION_DATE("expiration_date"),
    CVN("cvn"),
    EMAIL("email");

    override fun toString(): String {
        return value
    }
}
