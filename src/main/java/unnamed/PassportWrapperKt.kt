/*
 * Wraps passport account details in a PassportAccountAdapter so they can be used as an
 * AccountWrapper.
 */
package unnamed

import com.yandex.passport.api.PassportAccountDetails

internal fun PassportAccountDetails.wrap(): AccountWrapper {
    return PassportAccountAdapter(this)
}
