// Stand-in for androidx.appcompat's AppCompatRadioButton (an AAR library no registry serves here): the platform
// RadioButton, which it extends with AppCompat's tinting and compat features.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatRadioButton extends android.widget.RadioButton {
  public AppCompatRadioButton(Context context) {
    super(context);
  }

  public AppCompatRadioButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AppCompatRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
