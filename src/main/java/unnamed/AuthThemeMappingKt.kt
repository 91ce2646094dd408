/*
 * Maps each AuthTheme value to its matching PassportTheme constant; the when expression must be
 * exhaustive, so any new AuthTheme value fails to compile until it is mapped.
 */
package unnamed

import com.yandex.messaging.auth.AuthTheme
import com.yandex.passport.api.PassportTheme

internal fun AuthTheme.toPassportTheme(): PassportTheme {
    return when (this) {
        AuthTheme.Light -> PassportTheme.LIGHT
        AuthTheme.Dark -> PassportTheme.DARK
        AuthTheme.LightCustom -> PassportTheme.LIGHT_CUSTOM
        AuthTheme.FollowSystem -> PassportTheme.FOLLOW_SYSTEM
    }
}
