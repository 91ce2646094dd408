package unnamed

import com.facebook.login.LoginTargetApp

class LoginTargetAppMap {
    companion object {
        // Branch indices of a switch over LoginTargetApp, indexed by ordinal.
        @JvmField
        val `$SwitchMap$com$facebook$login$LoginTargetApp`: IntArray =
            IntArray(LoginTargetApp.values().size).also {
                // Only INSTAGRAM maps to branch 1. Every other ordinal stays 0, the default
                // branch.
                it[LoginTargetApp.INSTAGRAM.ordinal] = 1
            }
    }
}
