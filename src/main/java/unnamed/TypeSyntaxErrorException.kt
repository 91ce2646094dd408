package unnamed

/**
 * Passes the fixed type string to iZ0. The empty companion allows companion extensions.
 */
public class TypeSyntaxErrorException :
    iZ0(
        "androidx.credentials.TYPE_SYNTAX_ERROR"
    ) {
    public companion object
}
