package com.yandex.passport.sloth

import com.yandex.passport.common.account.AccountUid

/** What the sign-in page asks the hosting screen to do. */
sealed interface SlothCommand {
    /** Choose this stored account. */
    data class Select(val uid: AccountUid) : SlothCommand

    /** Close the sign-in. */
    object Close : SlothCommand

    data class OpenUrl(val url: String) : SlothCommand

    data class Navigate(val route: String) : SlothCommand

    /** Keep this text to hand back with the sign-in's result. */
    data class SaveInfo(val info: String) : SlothCommand

    data class Bind(val uid: AccountUid) : SlothCommand

    data class Login(val username: String, val password: String) : SlothCommand
}
