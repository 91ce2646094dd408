// Stand-in for androidx.credentials (AAR, not served): the base of the WebAuthn DOM errors.
package androidx.credentials.exceptions.domerrors

abstract class DomError(val type: String)
