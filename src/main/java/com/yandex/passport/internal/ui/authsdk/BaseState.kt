/*
 * Base for the parcelable steps of the auth SDK flow, where proceed runs one step and returns the
 * next state or null.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.account.MasterAccount

internal abstract class BaseState() : Parcelable {
    constructor(parcel: Parcel) : this() {
    }

    open val masterAccount: MasterAccount?
        get() = null

    override fun describeContents(): Int = 0

    abstract fun proceed(presenter: AuthSdkViewModel): BaseState?
}
