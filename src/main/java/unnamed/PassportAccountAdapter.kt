package unnamed

import com.yandex.passport.api.PassportAccountDetails

/** A sign-in SDK account as the messenger's AccountWrapper: its uid, signed in while it can log in. */
internal class PassportAccountAdapter(private val account: PassportAccountDetails) : AccountWrapper {
    override val authUid: AuthUid
        get() = account.uid.toLocalModel()

    override fun isLoggedIn(): Boolean = account.isLoginable
}
