// Stand-in for androidx.credentials (AAR, served, not yet in the build): the base of the WebAuthn DOM errors.
package androidx.credentials.exceptions.domerrors

abstract class DomError(val type: String)
