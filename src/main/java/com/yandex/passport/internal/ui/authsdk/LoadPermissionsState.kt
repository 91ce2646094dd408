/*
 * Loads the permissions that an external application requests for one account. The step first gets
 * a suggested language, then asks the backend, and moves to WaitingAcceptState with the result. If
 * the token is rejected, the account is dropped and a new login starts, which moves to
 * WaitingAccountState for the same uid. Network, JSON and failed-response errors go to
 * presenter.onError and end the chain with null. Only the account is written to the parcel.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.data.exceptions.FailedResponseException
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.network.JavaUseCaseExecutor
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult
import com.yandex.passport.internal.report.reporters.DropPlace
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase
import java.io.IOException
import org.json.JSONException

internal class LoadPermissionsState(
    override val masterAccount: MasterAccount
) : BaseState(), Parcelable {

    override fun proceed(presenter: AuthSdkViewModel): BaseState? {
        var newState: BaseState?
        try {
            // The language is needed first because it is one of the arguments of the permissions
            // request.
            val language: String = JavaUseCaseExecutor.execute(
                presenter.suggestedLanguageUseCase,
                SuggestedLanguageUseCase.Params(masterAccount.uid.environment, null)
            )
            val permissionsResult: ExternalApplicationPermissionsResult =
                presenter.backendClient.getExternalApplicationPermissions(
                    masterAccount.masterToken,
                    presenter.authSdkProperties.clientId,
                    presenter.authSdkProperties.responseType,
                    language,
                    presenter.authSdkProperties.callerAppId,
                    presenter.authSdkProperties.callerFingerprint,
                    presenter.authSdkProperties.redirectUri,
                    presenter.authSdkProperties.turboAppIdentifier
                )
            newState = WaitingAcceptState(
                permissionsResult, masterAccount
            )
        } catch (e: InvalidTokenException) {
            // A rejected master token means the account cannot be used here, so it is removed
            // before a new login for the same uid is started.
            presenter.accountsUpdater.drop(masterAccount, DropPlace.AUTH_SDK_NATIVE)
            presenter.startLoginForUid(masterAccount.uid)
            newState = WaitingAccountState(masterAccount.uid, true)
        } catch (e: IOException) {
            // These three failures are all handled the same way, while any other exception leaves
            // proceed uncaught.
            presenter.onError(e, masterAccount)
            newState = null
        } catch (e: JSONException) {
            presenter.onError(e, masterAccount)
            newState = null
        } catch (e: FailedResponseException) {
            presenter.onError(e, masterAccount)
            newState = null
        }

        return newState
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel holds only the account, so the state is rebuilt from it alone.
        parcel.writeParcelable(masterAccount, flags)
    }

    internal class LoadPermissionsCreator : Parcelable.Creator<LoadPermissionsState> {
        override fun createFromParcel(parcel: Parcel): LoadPermissionsState {
            // The non-null assertion throws if the parcel holds no account.
            return LoadPermissionsState(
                parcel.readParcelable<MasterAccount>(LoadPermissionsState::class.java.classLoader)!!
            )
        }

        override fun newArray(i: Int): Array<LoadPermissionsState?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoadPermissionsState> = LoadPermissionsCreator()
    }
}
