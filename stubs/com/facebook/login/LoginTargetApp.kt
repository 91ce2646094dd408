// Stand-in for the Facebook SDK's LoginTargetApp (outside SDK, not served): the constant its callers use.
package com.facebook.login

enum class LoginTargetApp {
    INSTAGRAM
}
