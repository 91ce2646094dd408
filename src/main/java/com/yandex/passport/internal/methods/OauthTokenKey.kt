/*
 * Singleton string key stored under "oauth-token".
 */
package com.yandex.passport.internal.methods

internal object OauthTokenKey : StringKey("oauth-token")
