/*
 * Hands out the stored auth cookie for a uid once, deleting it from storage as soon as it is read.
 * A missing cookie becomes PassportNoCookieForUidException, and every other failure goes through
 * the shared error mapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportNoCookieForUidException
import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDaoWrapper
import com.yandex.passport.internal.entities.AuthCookie
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper

internal class GetAuthCookiePerformer(
    private val authCookieDaoWrapper: AuthCookieDaoWrapper,
    private val performerErrorMapper: PerformerErrorMapper
) : Performer<AuthCookie, Method.GetAuthCookie> {

    override fun perform(argument: Method.GetAuthCookie): Result<AuthCookie> {
        return runBlockingCatching {
            // The read must come before the delete, or the cookie would be gone before it could be
            // returned; the delete runs even when nothing was found.
            val authCookie = authCookieDaoWrapper.getCookieByUid(argument.uid)
            authCookieDaoWrapper.deleteCookieByUid(argument.uid)
            authCookie
        }.mapCatching { AuthCookie(it!!.uid, it.cookies) }
            .recoverCatching {
                // A missing cookie shows up as a NullPointerException while mapping
                if (it is NullPointerException) {
                    throw PassportNoCookieForUidException(
                        argument.uid
                    )
                }
                // Failures other than a NullPointerException are rethrown in the form the mapper
                // produces.
                throw performerErrorMapper.map(it)
            }
    }
}
