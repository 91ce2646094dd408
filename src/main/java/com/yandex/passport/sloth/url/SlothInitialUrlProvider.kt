package com.yandex.passport.sloth.url

import android.net.Uri
import com.yandex.passport.common.account.AccountUid
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.SlothScenario

/**
 * The first address a sign-in page opens for the scenarios whose address the host builds (QR sign-in,
 * the SDK's authorization, a web push): null where there is none for the account.
 */
internal interface SlothInitialUrlProvider {
    suspend fun getAuthQrUrl(baseUrl: Uri, uid: AccountUid): UrlUtils?

    suspend fun getAuthSdkUrl(scenario: SlothScenario.AuthSdk): UrlUtils

    suspend fun getWebUrlPushUrl(baseUrl: Uri, uid: AccountUid): UrlUtils?
}
