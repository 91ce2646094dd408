// Stand-in for androidx.activity.result.ActivityResultLauncher: starts a registered contract's request.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
  public abstract void launch(I input);

  public abstract void unregister();
}
