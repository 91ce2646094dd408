/*
 * Defines the common shape of a finished login or registration: the account, an optional client
 * token, the login action, an optional extra response, and the post-registration steps to skip.
 * Results travel between components as Parcelables stored in a Bundle under one fixed key. The
 * companion object creates the plain implementation and reads results back from a Bundle.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.ClientToken
import java.util.EnumSet

interface DomikResult : Parcelable {
    val masterAccount: MasterAccount
    val clientToken: ClientToken?
    val loginAction: PassportLoginAction
    val additionalActionResponse: String?
    val skipFinishRegistrationActivities: EnumSet<FinishRegistrationActivities>
    fun toBundle(): Bundle

    /**
     * Every implementation's toBundle delegates here, so the key matches the one fromBundle reads.
     */
    object DomikResultBundler {
        fun toBundle(domikResult: DomikResult): Bundle {
            return bundleOf("domik-result" to domikResult)
        }
    }

    companion object DomikResultFactory {
        /**
         * An empty skip set means no finish-registration step is skipped. The resulting
         * additionalActionResponse is always null.
         */
        fun create(
            masterAccount: MasterAccount,
            clientToken: ClientToken?,
            loginAction: PassportLoginAction,
            skipFinishRegistrationActivities: EnumSet<FinishRegistrationActivities> = EnumSet.noneOf(
                FinishRegistrationActivities::class.java
            )
        ): DomikResult {
            return DomikResultImpl(masterAccount, clientToken, loginAction, skipFinishRegistrationActivities = skipFinishRegistrationActivities)
        }

        fun requireFromBundle(bundle: Bundle): DomikResult {
            // Throws IllegalStateException with this message when the key is absent or holds null.
            return checkNotNull(fromBundle(bundle)) { "no domik-result in the bundle" }
        }

        fun fromBundle(bundle: Bundle): DomikResult? {
            return bundle.getParcelable<DomikResult>("domik-result")
        }
    }
}
