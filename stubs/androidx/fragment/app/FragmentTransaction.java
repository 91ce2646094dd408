// Stand-in for androidx.fragment's FragmentTransaction: add and remove fragments, applied on commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
  private final FragmentManager manager;
  private final List<Runnable> ops = new ArrayList<>();
  private boolean committed;

  FragmentTransaction(FragmentManager manager) {
    this.manager = manager;
  }

  public FragmentTransaction add(final Fragment fragment, final String tag) {
    ops.add(() -> {
      fragment.mTag = tag;
      fragment.mHost = manager.mHost;
      manager.mAdded.add(fragment);
    });
    return this;
  }

  public FragmentTransaction remove(final Fragment fragment) {
    ops.add(() -> {
      manager.mAdded.remove(fragment);
      fragment.mHost = null;
    });
    return this;
  }

  public int commit() {
    manager.checkStateLoss();
    return commitInternal();
  }

  public int commitAllowingStateLoss() {
    return commitInternal();
  }

  public void commitNow() {
    manager.checkStateLoss();
    commitInternal();
  }

  public void commitNowAllowingStateLoss() {
    commitInternal();
  }

  private int commitInternal() {
    if (committed) {
      throw new IllegalStateException("commit already called");
    }
    committed = true;
    for (Runnable op : ops) {
      op.run();
    }
    return -1;
  }
}
