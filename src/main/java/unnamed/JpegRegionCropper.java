package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import androidx.camera.core.ImageCaptureException;

import java.io.IOException;
import java.util.Objects;

final class JpegRegionCropper implements Sk3<oo3<byte[]>, oo3<Bitmap>> {
    private Bitmap decodeJpegRegion(byte[] jpegBytes, Rect cropRegion) throws ImageCaptureException {
        BitmapRegionDecoder decoder;
        try {
            decoder = BitmapRegionDecoder.newInstance(jpegBytes, 0, jpegBytes.length, false);
        } catch (IOException error) {
            throw new ImageCaptureException(1, "Failed to decode JPEG.", error);
        }

        return decoder.decodeRegion(cropRegion, new BitmapFactory.Options());
    }

    @Override public oo3<Bitmap> apply(oo3<byte[]> imageProxy) throws ImageCaptureException {
        Rect cropRegion = imageProxy.b();
        Bitmap bitmap = decodeJpegRegion(imageProxy.c(), cropRegion);
        return oo3.j(bitmap, Objects.requireNonNull(imageProxy.d()),
                new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), imageProxy.f(),
                V45.u(imageProxy.g(), cropRegion),
                imageProxy.a());
    }
}
