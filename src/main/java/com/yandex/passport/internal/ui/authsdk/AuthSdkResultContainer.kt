/*
 * Carries the auth SDK's outcome between activities as a Parcelable. create builds it from a
 * backend login result, writeToParcel writes the fields in a fixed order, and CREATOR reads them
 * back in that same order, so the two must always change together.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.entities.JwtToken
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.response.LoginSdkResult

/**
 * The auth SDK's result for the calling application: the token issued for the account, the client
 * it was issued to, the JWT when one was asked for, and the granted and declined scopes.
 */
class AuthSdkResultContainer(
    val token: String?,
    val uid: Uid,
    val clientId: String,
    val jwtToken: JwtToken?,
    val scopes: List<String>,
    val declinedScopes: List<String>,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * This order is the parcel's layout: token, uid, client id, JWT, scopes, declined scopes.
     * createFromParcel reads them in exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeParcelable(uid, flags)
        parcel.writeString(clientId)
        parcel.writeParcelable(jwtToken, flags)
        parcel.writeStringList(scopes)
        parcel.writeStringList(declinedScopes)
    }

    companion object {
        /**
         * Only the token is taken from the login result; every other field comes from the caller.
         */
        fun create(
            loginSdkResult: LoginSdkResult,
            uid: Uid,
            clientId: String,
            jwtToken: JwtToken?,
            scopes: List<String>,
            declinedScopes: List<String>,
        ): AuthSdkResultContainer = AuthSdkResultContainer(loginSdkResult.token, uid, clientId, jwtToken, scopes, declinedScopes)

        @JvmField
        val CREATOR: Parcelable.Creator<AuthSdkResultContainer> = object : Parcelable.Creator<AuthSdkResultContainer> {
            // Uid, client id and both scope lists are asserted non-null, because they were written
            // from non-null properties. Token and JWT may read back as null.
            override fun createFromParcel(parcel: Parcel): AuthSdkResultContainer = AuthSdkResultContainer(
                parcel.readString(),
                parcel.readParcelable(Uid::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readParcelable(JwtToken::class.java.classLoader),
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
            )

            override fun newArray(size: Int): Array<AuthSdkResultContainer?> = arrayOfNulls(size)
        }
    }
}
