// Stand-in for the Flutter embedding's io.flutter.plugin.common.PluginRegistry: the activity callback
// listener types that ActivityPluginBinding hands to plugins.
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
  interface RequestPermissionsResultListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
  }

  interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
  }

  interface NewIntentListener {
    boolean onNewIntent(Intent intent);
  }

  interface UserLeaveHintListener {
    void onUserLeaveHint();
  }

  interface WindowFocusChangedListener {
    void onWindowFocusChanged(boolean hasFocus);
  }
}
