// Stand-in for the Flutter embedding's io.flutter.embedding.engine.plugins.activity.ActivityControlSurface:
// what the Flutter activity calls to attach ActivityAware plugins and forward its callbacks.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.lifecycle.Lifecycle;

public interface ActivityControlSurface {
  void attachToActivity(Activity activity, Lifecycle lifecycle);

  void detachFromActivityForConfigChanges();

  void detachFromActivity();

  boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult);

  boolean onActivityResult(int requestCode, int resultCode, Intent data);

  void onNewIntent(Intent intent);

  void onUserLeaveHint();

  void onWindowFocusChanged(boolean hasFocus);

  void onSaveInstanceState(Bundle bundle);

  void onRestoreInstanceState(Bundle bundle);
}
