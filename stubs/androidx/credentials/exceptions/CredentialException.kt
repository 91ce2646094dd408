// Stand-in for androidx.credentials (AAR, not served): the base of the credential exceptions.
package androidx.credentials.exceptions

abstract class CredentialException(val type: String, val errorMessage: CharSequence? = null) :
    Exception(errorMessage?.toString())
