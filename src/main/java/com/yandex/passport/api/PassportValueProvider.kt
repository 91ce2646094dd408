/*
 * Supplies a single string through its read-only value property.
 */
package com.yandex.passport.api

interface PassportValueProvider {

    val value: String
}
