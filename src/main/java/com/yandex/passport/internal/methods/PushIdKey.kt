/*
 * Singleton named key stored under "push_id".
 */
package com.yandex.passport.internal.methods

internal object PushIdKey : NamedKey("push_id")
