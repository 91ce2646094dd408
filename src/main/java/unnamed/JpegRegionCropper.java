/*
 * CameraX processing step that decodes only the crop rectangle of a JPEG packet into a Bitmap. It
 * then rebuilds the packet around that bitmap, keeping the EXIF, rotation and capture result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.utils.TransformUtils;
import androidx.camera.core.processing.Operation;
import androidx.camera.core.processing.Packet;

import java.io.IOException;
import java.util.Objects;

final class JpegRegionCropper implements Operation<Packet<byte[]>, Packet<Bitmap>> {
    private Bitmap decodeJpegRegion(byte[] jpegBytes, Rect cropRegion) throws ImageCaptureException {
        BitmapRegionDecoder decoder;
        try {
            decoder = BitmapRegionDecoder.newInstance(jpegBytes, 0, jpegBytes.length, false);
        } catch (IOException error) {
            // A failure to create the decoder becomes an ImageCaptureException carrying code 1 and
            // the cause.
            throw new ImageCaptureException(1, "Failed to decode JPEG.", error);
        }

        return decoder.decodeRegion(cropRegion, new BitmapFactory.Options());
    }

    @Override public Packet<Bitmap> apply(Packet<byte[]> imageProxy) throws ImageCaptureException {
        Rect cropRegion = imageProxy.getCropRect();
        Bitmap bitmap = decodeJpegRegion(imageProxy.getData(), cropRegion);
        // The bitmap already is the cropped area, so the new crop rect covers all of it and the
        // sensor-to-buffer transform is updated for the crop region. Missing EXIF throws.
        return Packet.of(bitmap, Objects.requireNonNull(imageProxy.getExif()),
                new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), imageProxy.getRotationDegrees(),
                TransformUtils.updateSensorToBufferTransform(imageProxy.getSensorToBufferTransform(), cropRegion),
                imageProxy.getCameraCaptureResult());
    }
}
