package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts to whichever looper is passed in, which need not be the main one.
 */
public final class MainLooperHandler extends Handler {

    public MainLooperHandler(Looper looper) {
        super(looper);
        // The main looper is queried but the result is not used.
        Looper.getMainLooper();
    }
}
