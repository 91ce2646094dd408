// Stand-in for androidx.appcompat's AppCompatActivity (an AAR, served, not yet in the build): a FragmentActivity; the
// AppCompat theming is not reproduced; the support action bar is the platform one the theme gives.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
  /** The toolbar becomes the activity's action bar (the theme must have none of its own). */
  public void setSupportActionBar(androidx.appcompat.widget.Toolbar toolbar) {
    setActionBar(toolbar);
  }

  /** The platform action bar under AppCompat's type; null when the theme has none. */
  public ActionBar getSupportActionBar() {
    android.app.ActionBar bar = getActionBar();
    return bar == null ? null : new ActionBar(bar);
  }
}
