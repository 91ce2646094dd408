/*
 * Wraps a raw JSON string as a value written under OauthTokenKey.
 */
package com.yandex.passport.internal.methods

internal class RawJsonValue(rawJson: String) : KeyedValue<String>(OauthTokenKey, rawJson)
