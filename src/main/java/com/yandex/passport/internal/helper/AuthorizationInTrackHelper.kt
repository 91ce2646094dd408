package com.yandex.passport.internal.helper

import android.content.Context
import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever
import com.yandex.passport.internal.network.client.BackendClientChooser

/**
 * Signs an account in within a sign-in track (the provider's helper, built by
 * [ClientAccountHelperFactory]); no file calls a member of it.
 */
class AuthorizationInTrackHelper(
    private val context: Context,
    private val clientChooser: BackendClientChooser,
    private val accountsRetriever: ImmediateAccountsRetriever,
)
