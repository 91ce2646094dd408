/*
 * Declares a suspending factory for authorization Uris, with failures returned inside Result.
 */
package com.yandex.quark.webchat.auth

import android.net.Uri
import com.yandex.quark.utils.Result

interface AuthorizationUrlFactory {
    /**
     * Combines the account uid, return Uri and top-level domain into one authorization Uri.
     */
    suspend fun createAuthorizationUrl(
        uid: AccountUid,
        returnUrl: Uri,
        tld: TopLevelDomain,
    ): Result<Uri, AuthorizationUrlFactoryError>
}
