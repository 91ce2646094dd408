package com.yandex.passport.api.exception

/** An account was synced too often within the sync window (ten times a day). */
open class PassportSyncLimitExceededException : PassportException("Sync limit exceeded")
