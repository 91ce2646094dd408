package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Hands out the package manager that signature and package look-ups go through. */
public final class PackageManagerWrappers {
    private PackageManagerWrappers() {
    }

    public static PackageManager forContext(Context context) {
        return context.getPackageManager();
    }
}
