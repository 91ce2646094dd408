package unnamed

import com.yandex.passport.api.PassportAccountInfo2

/**
 * Returns a new PassportAccountAdapter on each call.
 */
internal fun PassportAccountInfo2.wrap(): AccountWrapper {
    return PassportAccountAdapter(this)
}
