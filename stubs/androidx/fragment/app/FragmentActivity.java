// Stand-in for androidx.fragment's FragmentActivity: a ComponentActivity with a support FragmentManager.
package androidx.fragment.app;

import android.os.Bundle;
import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
  private final FragmentManager fragments = new FragmentManager(this) {};

  public FragmentManager getSupportFragmentManager() {
    return fragments;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    fragments.mStateSaved = false;
  }

  @Override
  protected void onStart() {
    fragments.mStateSaved = false;
    fragments.mStopped = false;
    super.onStart();
  }

  @Override
  protected void onResume() {
    fragments.mStateSaved = false;
    super.onResume();
  }

  @Override
  protected void onStop() {
    super.onStop();
    fragments.mStopped = true;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    fragments.mStateSaved = true;
  }
}
