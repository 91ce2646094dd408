/*
 * Lite registration counts as allowed exactly when LITE is among the supported account types.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.sloth.command.data.SlothAccountType

fun SlothLoginProperties.isLiteRegistrationAllowed() = supportedAccountTypes.contains(SlothAccountType.LITE)
