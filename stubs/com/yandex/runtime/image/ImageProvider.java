// Stand-in for the map SDK class com.yandex.runtime.image.ImageProvider (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.runtime.image;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Hands the SDK an image by id; subclasses give the bitmap. */
public abstract class ImageProvider {
    private final boolean cacheable;
    public ImageProvider() { this(true); }
    public ImageProvider(boolean cacheable) { this.cacheable = cacheable; }
    public abstract String getId();
    public abstract android.graphics.Bitmap getImage();
    public boolean isCacheable() { return cacheable; }
    public static ImageProvider fromBitmap(final android.graphics.Bitmap bitmap, boolean cacheable, final String id) {
        return new ImageProvider(cacheable) {
            public String getId() { return id; }
            public android.graphics.Bitmap getImage() { return bitmap; }
        };
    }
    public static ImageProvider fromBitmap(android.graphics.Bitmap bitmap) { return fromBitmap(bitmap, false, "bitmap:" + System.identityHashCode(bitmap)); }
    public static ImageProvider fromResource(final android.content.Context context, final int resourceId, boolean cacheable) {
        return new ImageProvider(cacheable) {
            public String getId() { return "resource:" + resourceId; }
            public android.graphics.Bitmap getImage() { return android.graphics.BitmapFactory.decodeResource(context.getResources(), resourceId); }
        };
    }
    public static ImageProvider fromResource(android.content.Context context, int resourceId) { return fromResource(context, resourceId, true); }
    public static ImageProvider fromAsset(final android.content.Context context, final String assetName, boolean cacheable) {
        return new ImageProvider(cacheable) {
            public String getId() { return "asset:" + assetName; }
            public android.graphics.Bitmap getImage() {
                try (java.io.InputStream in = context.getAssets().open(assetName)) { return android.graphics.BitmapFactory.decodeStream(in); }
                catch (java.io.IOException e) { return null; }
            }
        };
    }
    public static ImageProvider fromAsset(android.content.Context context, String assetName) { return fromAsset(context, assetName, true); }
    public static ImageProvider fromFile(final String path) {
        return new ImageProvider(true) {
            public String getId() { return "file:" + path; }
            public android.graphics.Bitmap getImage() { return android.graphics.BitmapFactory.decodeFile(path); }
        };
    }
}
