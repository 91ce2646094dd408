/*
 * Writes a MasterAccount into a Parcel by converting it to a Bundle via MasterAccountBundles, and
 * reads it back the same way.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import com.yandex.passport.internal.account.MasterAccount

object MasterAccountParcelHelper {
    @Suppress("DEPRECATION")
    fun readMasterAccount(parcel: Parcel): MasterAccount {
        // The class loader lets the bundle's contents unmarshal; the !! throws if the parcel holds
        // a null bundle.
        return MasterAccount.MasterAccountBundles.getMasterAccount(parcel.readBundle(MasterAccount::class.java.classLoader)!!)
    }

    fun writeMasterAccount(masterAccount: MasterAccount, parcel: Parcel, flags: Int) {
        parcel.writeBundle(MasterAccount.MasterAccountBundles.toBundle(masterAccount))
    }
}
