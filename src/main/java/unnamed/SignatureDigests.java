/*
 * Computes a SHA1 digest of a package's signing signature. getMessageDigest tries the algorithm
 * lookup twice and returns null rather than throwing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureDigests {
    @Deprecated
    public static byte[] getSignatureSha1(Context context, String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo info = PackageManagerWrappers.forContext(context).getPackageInfo(packageName, 64);
        // A missing array or more than one signature yields null, so multi-signer packages get no
        // digest.
        if (info.signatures != null && info.signatures.length == 1) {
            MessageDigest digest = getMessageDigest("SHA1");
            if (digest != null) {
                return digest.digest(info.signatures[0].toByteArray());
            }
        }
        return null;
    }

    public static MessageDigest getMessageDigest(String algorithm) {
        // Each failed lookup is swallowed; after two attempts the result is null, which
        // getSignatureSha1 turns into a null return.
        for (int i = 0; i < 2; i++) {
            try {
                MessageDigest instance = MessageDigest.getInstance(algorithm);
                if (instance != null) {
                    return instance;
                }
            } catch (NoSuchAlgorithmException e) {
            }
        }
        return null;
    }
}
