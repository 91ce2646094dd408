package com.yandex.passport.internal

/**
 * A pair of the device's accounts of one environment that the backend may link: a phonish account
 * ([sourceAccount], which keeps the pair's `Linkage`) and another account ([targetAccount]).
 * [linkedAccount] is the one of the two that the snapshot was asked about not: the other side.
 */
class AccountLink(
    @JvmField val sourceAccount: ModernAccount,
    @JvmField val targetAccount: ModernAccount,
    @JvmField val linkedAccount: ModernAccount,
)
