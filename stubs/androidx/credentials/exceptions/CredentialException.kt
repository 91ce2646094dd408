// Stand-in for androidx.credentials' exceptions.CredentialException: the base of the credential exceptions. The
// credentials AAR is in the build (1.3.0), but no served version holds this class (1.3.0 and 1.6.0 lack it).
package androidx.credentials.exceptions

abstract class CredentialException(val type: String, val errorMessage: CharSequence? = null) :
    Exception(errorMessage?.toString())
