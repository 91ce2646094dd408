package com.yandex.passport.legacy

import com.yandex.passport.internal.network.response.AccountType

/**
 * The account kind the backend names in its answer, as the track keeps it: the constant of that name
 * (case aside), none for a name it does not know or no name.
 */
object AccountTypeConverter {
    @JvmStatic
    fun convert(value: String?): AccountType? =
        value?.let { name -> AccountType.values().firstOrNull { it.name.equals(name, ignoreCase = true) } }
}
