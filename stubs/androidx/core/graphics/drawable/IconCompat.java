// Stand-in for androidx.core:core's IconCompat (an AAR, not on the class path): a bitmap icon.
package androidx.core.graphics.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

public final class IconCompat {
    private final Bitmap bitmap;

    private IconCompat(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static IconCompat createWithBitmap(Bitmap bitmap) {
        if (bitmap == null) throw new IllegalArgumentException("Bitmap must not be null.");
        return new IconCompat(bitmap);
    }

    public Bitmap getBitmap() { return bitmap; }

    public Icon toIcon() { return Icon.createWithBitmap(bitmap); }
}
