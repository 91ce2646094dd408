package com.yandex.passport.internal.ui.domik

/**
 * The user's choice on the mailing lists at sign-up, as the flow's reporter sends it
 * (`unsubscribe_from_maillists`). No file of the first commit names a constant, so none is listed.
 */
enum class UnsubscribeMailingStatus(val reportValue: String)
