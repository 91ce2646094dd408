package com.yandex.passport.internal.core.accounts

/** The device's account store refused the account a sign-in made. */
class FailedToAddAccountException : Exception()
