/*
 * Pairs a Long value with an AuthEnvironment; equality compares both fields.
 */
package unnamed

import com.yandex.messaging.auth.AuthEnvironment

data class AuthUid(val environment: AuthEnvironment, val value: Long)
