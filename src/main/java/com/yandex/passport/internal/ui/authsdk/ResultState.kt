/*
 * Final step that carries a finished token result. proceed gives the result to the view model and
 * returns null, which ends the chain of states.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable

internal class ResultState(private val result: AuthSdkResultContainer) : BaseState(), Parcelable {

    override fun proceed(presenter: AuthSdkViewModel): BaseState? {
        presenter.onTokenResultReceived(result)
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The result writes itself directly, so reading must use the container's CREATOR on the
        // same parcel, as ResultStateCreator does.
        result.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultState> = ResultStateCreator()
    }

    internal class ResultStateCreator : Parcelable.Creator<ResultState> {
        override fun createFromParcel(parcel: Parcel): ResultState {
            return ResultState(
                AuthSdkResultContainer.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(i: Int): Array<ResultState?> {
            return arrayOfNulls(i)
        }
    }
}
