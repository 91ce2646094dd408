package unnamed

import androidx.credentials.exceptions.domerrors.DomError

/**
 * Passes the fixed credentials opt-out type string to DomError.
 */
public class OptOutError : DomError(
    "androidx.credentials.TYPE_OPT_OUT_ERROR",
) {
    public companion object {}
}
