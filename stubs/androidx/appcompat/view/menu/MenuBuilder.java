// Stand-in for androidx.appcompat's MenuBuilder (an AAR library no registry serves here): AppCompat's
// menu implementation, of which the code sets only whether items show their icons in the overflow.
package androidx.appcompat.view.menu;

import android.view.Menu;

public abstract class MenuBuilder implements Menu {
    private boolean optionalIconsVisible;

    public void setOptionalIconsVisible(boolean visible) {
        optionalIconsVisible = visible;
    }
}
