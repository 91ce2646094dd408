// Stand-in for androidx.activity.result.contract.ActivityResultContract: the intent for an input and the output of a result.
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {
  public abstract Intent createIntent(Context context, I input);

  public abstract O parseResult(int resultCode, Intent intent);

  /** A result known without starting anything; null means the request must be launched. */
  public SynchronousResult<O> getSynchronousResult(Context context, I input) {
    return null;
  }

  public static final class SynchronousResult<T> {
    private final T value;

    public SynchronousResult(T value) {
      this.value = value;
    }

    public T getValue() {
      return value;
    }
  }
}
