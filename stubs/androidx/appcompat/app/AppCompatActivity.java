// Stand-in for androidx.appcompat's AppCompatActivity (an AAR, not served): a FragmentActivity; the
// AppCompat theming and action bar are not reproduced.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
