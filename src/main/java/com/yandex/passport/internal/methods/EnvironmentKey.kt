/*
 * Singleton object key for Environment, stored under "passport-auto-login-properties".
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.Environment

internal object EnvironmentKey : ObjectKey<Environment>("passport-auto-login-properties")
