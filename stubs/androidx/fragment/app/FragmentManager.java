// Stand-in for androidx.fragment's FragmentManager: the fragments a FragmentActivity holds, and whether its
// state is saved (after onSaveInstanceState or onStop, until the next start).
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class FragmentManager {
  final List<Fragment> mAdded = new ArrayList<>();
  final FragmentActivity mHost;
  boolean mStateSaved;
  boolean mStopped;

  FragmentManager(FragmentActivity host) {
    mHost = host;
  }

  public List<Fragment> getFragments() {
    return Collections.unmodifiableList(new ArrayList<>(mAdded));
  }

  public Fragment findFragmentByTag(String tag) {
    for (int i = mAdded.size() - 1; i >= 0; i--) {
      Fragment f = mAdded.get(i);
      if (tag != null && tag.equals(f.mTag)) {
        return f;
      }
    }
    return null;
  }

  public FragmentTransaction beginTransaction() {
    return new FragmentTransaction(this);
  }

  public boolean isStateSaved() {
    return mStateSaved || mStopped;
  }

  void checkStateLoss() {
    if (isStateSaved()) {
      throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
    }
  }
}
