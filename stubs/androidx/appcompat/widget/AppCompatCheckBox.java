// Stand-in for androidx.appcompat's AppCompatCheckBox (an AAR library no registry serves here): the platform
// CheckBox, which it extends with AppCompat's tinting and compat features.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatCheckBox extends android.widget.CheckBox {
  public AppCompatCheckBox(Context context) {
    super(context);
  }

  public AppCompatCheckBox(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AppCompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
