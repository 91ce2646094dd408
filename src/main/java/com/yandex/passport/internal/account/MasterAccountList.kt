package com.yandex.passport.internal.account

/**
 * Container for a list of [MasterAccount]
 */
class MasterAccountList(private val accounts: List<MasterAccount>) :
    Iterable<MasterAccount> by accounts {

    /**
     * Empty companion object, giving extension functions a MasterAccountList.Companion receiver.
     */
    companion object
}
