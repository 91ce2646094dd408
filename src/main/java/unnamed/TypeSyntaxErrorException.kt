package unnamed

import androidx.credentials.exceptions.domerrors.DomError

/**
 * Passes the fixed type string to DomError. The empty companion allows companion extensions.
 */
public class TypeSyntaxErrorException :
    DomError(
        "androidx.credentials.TYPE_SYNTAX_ERROR"
    ) {
    public companion object
}
