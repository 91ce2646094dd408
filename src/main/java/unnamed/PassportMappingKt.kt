/*
 * Converts a Passport account to AccountInfo built from its converted uid.
 */
package unnamed

import com.yandex.passport.api.PassportIntentAccount

internal fun PassportIntentAccount.toAccountInfo(): AccountInfo =
  AccountInfo(uid.toLocalModel())
