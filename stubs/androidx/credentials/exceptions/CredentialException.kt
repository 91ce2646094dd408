// Stand-in for androidx.credentials (AAR, served, not yet in the build): the base of the credential exceptions.
package androidx.credentials.exceptions

abstract class CredentialException(val type: String, val errorMessage: CharSequence? = null) :
    Exception(errorMessage?.toString())
