/*
 * Bundles the account filter, theme, options and optional source for one login request.
 */
package unnamed

import com.yandex.messaging.auth.AuthTheme

data class AuthLoginParams(
    val filter: AuthAccountFilter,
    val theme: AuthTheme,
    val visualProperties: AuthOptions = AuthOptions(),
    val source: String? = null,
)
