package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Turns a color int into a Drawable; the shared colorDrawableFactory returns a new ColorDrawable
 * on each call.
 */
public interface DrawableFactory {
    public static final DrawableFactory colorDrawableFactory = new DrawableFactory() {
        public Drawable createDrawable(int color) {
            return new ColorDrawable(color);
        }
    };

    Drawable createDrawable(int color);
}
