// Stand-in for Play services auth: the phone-number hint request.
package com.google.android.gms.auth.api.credentials

class HintRequest private constructor(val isPhoneNumberIdentifierSupported: Boolean) {
    class Builder {
        private var phoneNumberIdentifierSupported = false
        fun setPhoneNumberIdentifierSupported(supported: Boolean) = apply { phoneNumberIdentifierSupported = supported }
        fun build() = HintRequest(phoneNumberIdentifierSupported)
    }
}
