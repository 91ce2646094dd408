package unnamed;

import android.net.Uri;

public class UriUtils {
    /**
     * Keeps the scheme, authority and fragment; drops the query and sets the path to "/".
     */
    public static String toRootUri(String uriString) {
        Uri uri = Uri.parse(uriString);
        return uri.buildUpon()
                .clearQuery()
                .path("/")
                .toString();
    }
}
