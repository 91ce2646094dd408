package unnamed

/**
 * Passes the fixed credentials opt-out type string to iZ0.
 */
public class OptOutError : iZ0(
    "androidx.credentials.TYPE_OPT_OUT_ERROR",
) {
    public companion object {}
}
