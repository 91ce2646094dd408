/*
 * Pairs a master account with a non-null phone string and an optional override for its delete
 * message.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import com.yandex.passport.internal.account.MasterAccount

data class Phonish(
    val masterAccount: MasterAccount,
    val phone: String,
    val deleteMessageOverride: String?,
)
