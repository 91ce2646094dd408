package unnamed

import androidx.credentials.exceptions.CredentialException

/** Exception for a type or version error. */
public class TypeVersionError :
    CredentialException("androidx.credentials.TYPE_VERSION_ERROR") {
    /**
     * Empty companion; it lets extensions be declared on TypeVersionError's companion.
     */
    public companion object
}
