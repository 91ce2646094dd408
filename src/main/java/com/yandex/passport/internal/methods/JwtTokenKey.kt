/*
 * Singleton object key for JwtToken, stored under "jwt_token".
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.JwtToken

internal object JwtTokenKey : ObjectKey<JwtToken>("jwt_token", true)
