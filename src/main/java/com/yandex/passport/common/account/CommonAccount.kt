package com.yandex.passport.common.account

/**
 * An account as the SDK's common layer (the web sign-in engine) hands it around; the SDK's
 * MasterAccount is the one kind there is.
 */
interface CommonAccount
