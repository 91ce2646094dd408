/*
 * Reads the single raw certificate resource into a one-element array on each call, re-reading the
 * resource every time. try-with-resources closes the stream. An IOException surfaces as an
 * unchecked RuntimeException.
 */
package unnamed;

import android.content.Context;

import com.yango.driver.beta.R;

import java.io.IOException;
import java.io.InputStream;

public class RawCertificateProvider implements CertificateSource {
    private final Context context;

    public RawCertificateProvider(Context context) {
        // Holds the application context so that a passed-in activity is not retained.
        this.context = context.getApplicationContext();
    }

    @Override
    public byte[][] getCertificates() {
        byte[][] certificates = new byte[1][];
        try (InputStream stream = context.getResources().openRawResource(R.raw.certificate)) {
            certificates[0] = StreamBytes.readAll(stream);
            return certificates;
        } catch (IOException e) {
            throw new RuntimeException("Failed to get certificate from resources", e);
        }
    }
}
