// Stand-in for androidx.appcompat's AppCompatEditText (an AAR library no registry serves here): the platform
// EditText, which it extends with AppCompat's tinting and compat features.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatEditText extends android.widget.EditText {
  public AppCompatEditText(Context context) {
    super(context);
  }

  public AppCompatEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
