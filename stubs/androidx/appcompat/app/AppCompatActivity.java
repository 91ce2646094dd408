// Stand-in for androidx.appcompat's AppCompatActivity (an AAR, not served): a FragmentActivity; the
// AppCompat theming and action bar are not reproduced.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
  /** The toolbar becomes the activity's action bar (the theme must have none of its own). */
  public void setSupportActionBar(androidx.appcompat.widget.Toolbar toolbar) {
    setActionBar(toolbar);
  }
}
