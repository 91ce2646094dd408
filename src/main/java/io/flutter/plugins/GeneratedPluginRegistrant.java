/*
 * Attaches a fixed list of 119 native plugin objects to one Flutter engine through the engine's
 * plugin registry, in the order they are written. The single static method builds each plugin with
 * its no-argument constructor and passes it to flutterEngine.getPlugins().add inside its own try
 * block. If constructing or registering a plugin throws an Exception, that failure is reported
 * through AppLog.error and the plugin is skipped, while the remaining entries still run. No state
 * is kept between calls except the constant log tag. The engine is the only input, and the set of
 * plugins the engine ends up holding is the only effect.
 */
package io.flutter.plugins;

import androidx.annotation.Keep;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;

import ru.yandex.pro.logistic_scanner.CameraPlugin;

import unnamed.AndroidIdPlugin;
import unnamed.AndroidIntentPlugin;
import unnamed.AntirobotPlugin;
import unnamed.AppLog;
import unnamed.AppSettingsPlugin;
import unnamed.AppTrackingPlugin;
import unnamed.AudioSessionPlugin;
import unnamed.BackgroundMetricsPlugin;
import unnamed.BinaryPreferencesPlugin;
import unnamed.BleAdvertisingPlugin;
import unnamed.BleScannerPlugin;
import unnamed.BoxbotPostamatPlugin;
import unnamed.CallsPlugin;
import unnamed.CameraMediatorPlugin;
import unnamed.CarrierInfoPlugin;
import unnamed.ConnectivityPlugin;
import unnamed.DeviceAppsPlugin;
import unnamed.DeviceInfoPlugin;
import unnamed.DeviceInfoPlusPlugin;
import unnamed.DriveSdkProPlugin;
import unnamed.ExifRotationPlugin;
import unnamed.FilePickerPlugin;
import unnamed.FirebaseWrapperPlugin;
import unnamed.FlutterActivityRecognitionPlugin;
import unnamed.FlutterAndroidLifecyclePlugin;
import unnamed.FlutterHmsGmsAvailabilityPlugin;
import unnamed.FlutterInstallReferrerPlugin;
import unnamed.FlutterNativeTimezonePlugin;
import unnamed.FlutterPriceCalcPlugin;
import unnamed.FlutterProtectorSdkPlugin;
import unnamed.FlutterQuarkPlugin;
import unnamed.FlutterRingtonePlayerPlugin;
import unnamed.FlutterRustoreUpdatePlugin;
import unnamed.FlutterSecureStoragePlugin;
import unnamed.FlutterSensorsPlugin;
import unnamed.FlutterSmsPlugin;
import unnamed.GalPlugin;
import unnamed.GoogleMlKitBarcodeScanningPlugin;
import unnamed.GoogleMlKitCommonsPlugin;
import unnamed.HomeWidgetPlugin;
import unnamed.HuaweiInAppUpdatePlugin;
import unnamed.ImageCompressPlugin;
import unnamed.InAppReviewPlugin;
import unnamed.InAppUpdatePlugin;
import unnamed.KotlinBeaconPlugin;
import unnamed.LocationSdkPlugin;
import unnamed.LoggerPlugin;
import unnamed.MapKitPlugin;
import unnamed.MapMobileCorePlugin;
import unnamed.MapMobileSdkPlugin;
import unnamed.MapsPlugin;
import unnamed.MarketPdfPrinterPlugin;
import unnamed.MessengerPlatformPlugin;
import unnamed.MiuiPermissionsPlugin;
import unnamed.MobPlugin;
import unnamed.MotionSensorsPlugin;
import unnamed.NativeExifPlugin;
import unnamed.NativeScreenshotPlugin;
import unnamed.OpenFilePlugin;
import unnamed.OverlaysPlugin;
import unnamed.PackageInfoPlugin;
import unnamed.PassportPlugin;
import unnamed.PatrolPlugin;
import unnamed.PaymentPlugin;
import unnamed.PdfxPlugin;
import unnamed.PermissionHandlerPlugin;
import unnamed.PhoneCallPlugin;
import unnamed.PhoneInfoPlugin;
import unnamed.PhotoManagerPlugin;
import unnamed.ProMessengerPlugin;
import unnamed.RestoringAppPlugin;
import unnamed.ScreenBrightnessAndroidPlugin;
import unnamed.ScreenProtectorPlugin;
import unnamed.SensorsPlugin;
import unnamed.SharePlusPlugin;
import unnamed.SharedPreferencesPlugin;
import unnamed.SmsAutofillPlugin;
import unnamed.SoundManagerPlugin;
import unnamed.SpeechKitPlugin;
import unnamed.SqflitePlugin;
import unnamed.Sqlite3FlutterLibsPlugin;
import unnamed.StoreCheckerPlugin;
import unnamed.SyncTimePlugin;
import unnamed.SystemProxyPlugin;
import unnamed.SystemVolumePlugin;
import unnamed.TaxiPlugin;
import unnamed.TxmBatteryInfoPlugin;
import unnamed.TxmOverlaysPlugin;
import unnamed.UniLinksPlugin;
import unnamed.VibrationPlugin;
import unnamed.VideoPlayerPlugin;
import unnamed.WakelockPlusPlugin;
import unnamed.WebviewCookieManagerPlugin;

/**
 * The androidx Keep annotation tells code shrinkers such as R8 to keep this class and its members.
 * Flutter's embedding can look the class up by its fixed name and call registerWith through
 * reflection. Without the annotation, a release build could strip or rename the class, and then no
 * plugin in this list would be attached.
 */
@Keep
public final class GeneratedPluginRegistrant {
  /**
   * Constant tag passed as the first argument of every AppLog.error call below, so all
   * registration failures share one tag. It is the class's only field and holds no mutable state.
   */
  private static final String TAG = "GeneratedPluginRegistrant";
  /**
   * Registers each plugin on the given engine one at a time, with every entry in its own try
   * block. The result is the subset of plugins whose constructor and add call both returned
   * normally. Caught exceptions are never rethrown, so any failure that is an Exception still lets
   * the method return normally. A Throwable that is an Error, such as a class that cannot be
   * linked, is not caught by catch (Exception). It leaves the method at that entry and skips all
   * later ones.
   */
  public static void registerWith(FlutterEngine flutterEngine) {
    // The try covers both the constructor and the registry call, so a constructor that throws is
    // handled the same way as a rejected add. If flutterEngine is null, getPlugins() throws
    // NullPointerException here and again in each of the 119 blocks. The call then returns
    // normally after 119 error reports, with no plugin attached.
    try {
      // Written with its fully qualified name because this class is not imported. To the compiler
      // that form and an import are the same, so either style works when adding an entry, as long
      // as the simple name does not clash with an existing import.
      flutterEngine.getPlugins().add(new com.adjust.sdk.flutter.AdjustSdk());
    } catch (Exception e) {
      // The message text is a literal written next to the constructor call, not derived from the
      // plugin object. Its plugin name and class name must therefore be edited by hand whenever
      // the instantiated class changes. The caught exception is passed as the third argument so
      // its cause and stack travel with the report.
      AppLog.error(TAG, "Error registering plugin adjust_sdk, com.adjust.sdk.flutter.AdjustSdk", e);
    }
    // Every add call runs on whichever thread invoked registerWith. Nothing in this method
    // switches threads, waits or synchronizes, so each plugin's registration finishes or fails
    // before the next block starts.
    try {
      // Classes imported from the unnamed package are used by their simple names. Each imported
      // simple name must be unique among the imports, so any other class with the same simple name
      // has to be spelled out in full inside this method.
      flutterEngine.getPlugins().add(new AndroidIdPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin android_id, dev.fluttercommunity.android_id.AndroidIdPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new AndroidIntentPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin android_intent_plus, dev.fluttercommunity.plus.androidintent.AndroidIntentPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new AppSettingsPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin app_settings, com.spencerccf.app_settings.AppSettingsPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new AudioSessionPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin audio_session, com.ryanheise.audio_session.AudioSessionPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new BleAdvertisingPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin ble_advertising, ru.yandex.ble_advertising.BleAdvertisingPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new BoxbotPostamatPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin boxbot_postamat, ru.yandex.market.tpl.courier.postamat.boxbot_postamat.BoxbotPostamatPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new CallsPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin calls, ru.yandex.in_app_calls.calls.CallsPlugin", e);
    }
    try {
      // Fully qualified because the simple name CameraPlugin already refers to the class imported
      // at the top of the file. This class, the imported one used further down and the one in
      // io.flutter.plugins.camera are three different types. Each gets its own object and its own
      // registration.
      flutterEngine.getPlugins().add(new io.flutter.plugins.camera_0105.CameraPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin camera_android_0105, io.flutter.plugins.camera_0105.CameraPlugin", e);
    }
    try {
      // Another camera-related class, written out in full for the same reason as the entry above.
      // Its failure is caught and reported on its own, so it neither depends on nor blocks the
      // camera entry before it or the mediator entry after it.
      flutterEngine.getPlugins().add(new io.flutter.plugins.camerax_fork_drive_sdk.CameraAndroidCameraxPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin camera_fork_drive_sdk_android_camerax, io.flutter.plugins.camerax_fork_drive_sdk.CameraAndroidCameraxPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new CameraMediatorPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin camera_mediator, ru.yandex.camera_mediator.CameraMediatorPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new CarrierInfoPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin carrier_info, ru.yandex.carrier_info.CarrierInfoPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new ru.yandex.mobile.certificate_transparency.CertificateTransparencyPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin certificate_transparency, ru.yandex.mobile.certificate_transparency.CertificateTransparencyPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new ConnectivityPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin connectivity_plus, dev.fluttercommunity.plus.connectivity.ConnectivityPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new DeviceAppsPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin device_apps, fr.g123k.deviceapps.DeviceAppsPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new DeviceInfoPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin device_info, io.flutter.plugins.deviceinfo.DeviceInfoPlugin", e);
    }
    try {
      // DeviceInfoPlugin in the block above and DeviceInfoPlusPlugin here are separate classes,
      // and both are attached. This method applies no deduplication of its own, so any overlap
      // between plugins is left to the engine and the plugins.
      flutterEngine.getPlugins().add(new DeviceInfoPlusPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin device_info_plus, dev.fluttercommunity.plus.device_info.DeviceInfoPlusPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new MapMobileCorePlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin drive_map_mobile_core, com.yandex.mobile.drive.map.MapMobileCorePlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new MapMobileSdkPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin drive_map_mobile_sdk, com.yandex.mobile.drive.sdk.map.MapMobileSdkPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.yandex.mobile.drive.drive_native_features.DriveNativeFeaturesPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin drive_native_features, com.yandex.mobile.drive.drive_native_features.DriveNativeFeaturesPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new DriveSdkProPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin drive_sdk_pro, com.yandex.mobile.drive.sdk.DriveSdkProPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new FilePickerPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin file_picker, com.mr.flutter.plugin.filepicker.FilePickerPlugin", e);
    }
    try {
      // The core plugin here is attached before the two plugins from the neighbouring
      // io.flutter.plugins.firebase packages that follow. Each add runs only after the previous
      // entry has finished or failed, so the written order is the attach order. Reordering these
      // lines changes which plugin is attached to the engine first.
      flutterEngine.getPlugins().add(new FlutterFirebaseCorePlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin firebase_core, io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin", e);
    }
    try {
      // This entry still runs if the core entry above failed. Nothing in this method checks
      // earlier results or skips a plugin because another one was not attached.
      flutterEngine.getPlugins().add(new io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin firebase_crashlytics, io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new io.flutter.plugins.firebase.performance.FlutterFirebasePerformancePlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin firebase_performance, io.flutter.plugins.firebase.performance.FlutterFirebasePerformancePlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new FlutterActivityRecognitionPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin flutter_activity_recognition, com.prireren.flutter_activity_recognition.FlutterActivityRecognitionPlugin", e);
    }
    try {
      // Entries do not depend on one another in this method. To insert a new plugin, copy one
      // complete try/catch block into the wanted position, keeping the constructor call and its
      // matching message in the same block.
      flutterEngine.getPlugins().add(new com.lib.flutter_blue_plus.FlutterBluePlusPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin flutter_blue_plus, com.lib.flutter_blue_plus.FlutterBluePlusPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new co.quis.flutter_contacts.FlutterContactsPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin flutter_contacts, co.quis.flutter_contacts.FlutterContactsPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new FlutterHmsGmsAvailabilityPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin flutter_hms_gms_availability, com.chimou.flutter_hms_gms_availability.FlutterHmsGmsAvailabilityPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new ImageCompressPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin flutter_image_compress, com.fluttercandies.flutter_image_compress.ImageCompressPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new FlutterInstallReferrerPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin flutter_install_referrer, ru.yandex.flutter_install_referrer.FlutterInstallReferrerPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.bottlepay.flutter_libphonenumber.FlutterLibphonenumberPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin flutter_libphonenumber, com.bottlepay.flutter_libphonenumber.FlutterLibphonenumberPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.dexterous.flutterlocalnotifications.FlutterLocalNotificationsPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin flutter_local_notifications_fork, com.dexterous.flutterlocalnotifications.FlutterLocalNotificationsPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new LocationSdkPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin flutter_location_sdk, ru.brarinor.flutter_location_sdk.LocationSdkPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new FlutterNativeTimezonePlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin flutter_native_timezone, com.whelksoft.flutter_native_timezone.FlutterNativeTimezonePlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new FlutterAndroidLifecyclePlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin flutter_plugin_android_lifecycle, io.flutter.plugins.flutter_plugin_android_lifecycle.FlutterAndroidLifecyclePlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new FlutterPriceCalcPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin flutter_price_calc, ru.yandex.taximeter.flutter_price_calc.FlutterPriceCalcPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new FlutterProtectorSdkPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin flutter_protector_sdk, com.example.flutter_protector_sdk.FlutterProtectorSdkPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new FlutterQuarkPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin flutter_quark, ru.yandex.flutter_quark.FlutterQuarkPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new FlutterRingtonePlayerPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin flutter_ringtone_player, io.inway.ringtone.player.FlutterRingtonePlayerPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new FlutterRustoreUpdatePlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin flutter_rustore_update, ru.rustore.flutter_rustore_update.FlutterRustoreUpdatePlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new FlutterSecureStoragePlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin flutter_secure_storage, com.it_nomads.fluttersecurestorage.FlutterSecureStoragePlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new FlutterSensorsPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin flutter_sensors, cl.ceisufro.fluttersensors.FlutterSensorsPlugin", e);
    }
    try {
      // Fully qualified like the other classes that have no import. If an import for it were added
      // later, this reference could be shortened, but only while no other imported class has the
      // same simple name.
      flutterEngine.getPlugins().add(new com.cloudwebrtc.webrtc.FlutterWebRTCPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin flutter_webrtc, com.cloudwebrtc.webrtc.FlutterWebRTCPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new MapKitPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin flutter_yandex_mapkit, ru.brarinor.flutter_yandex_mapkit.YandexMapKitPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new GalPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin gal, studio.midoridesign.gal.GalPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new GoogleMlKitBarcodeScanningPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin google_mlkit_barcode_scanning, com.google_mlkit_barcode_scanning.GoogleMlKitBarcodeScanningPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new GoogleMlKitCommonsPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin google_mlkit_commons, com.google_mlkit_commons.GoogleMlKitCommonsPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new HomeWidgetPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin home_widget, es.antonborri.home_widget.HomeWidgetPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new HuaweiInAppUpdatePlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin huawei_in_app_update, com.domago.huawei_in_app_update.HuaweiInAppUpdatePlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new io.flutter.plugins.imagepicker.ImagePickerPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin image_picker_android, io.flutter.plugins.imagepicker.ImagePickerPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new InAppReviewPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin in_app_review, dev.britannio.in_app_review.InAppReviewPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new InAppUpdatePlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin in_app_update, de.ffuf.in_app_update.InAppUpdatePlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.github.dart_lang.jni.JniPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin jni, com.github.dart_lang.jni.JniPlugin", e);
    }
    try {
      // This simple name resolves through the single-type import of CameraPlugin at the top of the
      // file, not to either of the fully qualified camera classes elsewhere in this method. The
      // message below names that same imported class.
      flutterEngine.getPlugins().add(new CameraPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin market_logistics_scanner, ru.yandex.pro.logistic_scanner.CameraPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new MarketPdfPrinterPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin market_pdf_printer, ru.yandex.market_pdf_printer.MarketPdfPrinterPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new NativeExifPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin native_exif, com.cloudacy.native_exif.NativeExifPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new NativeScreenshotPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin native_screenshot, jpg.ivan.native_screenshot.NativeScreenshotPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new OpenFilePlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin open_file_fork, com.crazecoder.openfile.OpenFilePlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new PackageInfoPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin package_info_plus, dev.fluttercommunity.plus.packageinfo.PackageInfoPlugin", e);
    }
    try {
      // A successful registration produces no report, because only the catch branch calls AppLog.
      // A run with no error reports means every one of the 119 try blocks reached its end.
      flutterEngine.getPlugins().add(new io.flutter.plugins.pathprovider.PathProviderPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin path_provider_android, io.flutter.plugins.pathprovider.PathProviderPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new PatrolPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin patrol, pl.leancode.patrol.PatrolPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new PdfxPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin pdfx, io.scer.pdfx.PdfxPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new PermissionHandlerPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin permission_handler_android_fork, com.baseflow.permissionhandler.PermissionHandlerPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new PhotoManagerPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin photo_manager, com.fluttercandies.photo_manager.PhotoManagerPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new RestoringAppPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin restoring_app, ru.yandex.taximeter.restoring_app.RestoringAppPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new ScreenBrightnessAndroidPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin screen_brightness_android, com.aaassseee.screen_brightness_android.ScreenBrightnessAndroidPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new ScreenProtectorPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin screen_protector, com.prongbang.screen_protector.ScreenProtectorPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new SharePlusPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin share_plus, dev.fluttercommunity.plus.share.SharePlusPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new SharedPreferencesPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin shared_preferences_android, io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new SmsAutofillPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin sms_autofill, ru.yandex.taximeter.sms_autofill.SmsAutofillPlugin", e);
    }
    try {
      // Each entry builds a new plugin object with no arguments, so no configuration reaches a
      // plugin from this method. Any setup a plugin needs must come from the engine during add or
      // from the plugin itself.
      flutterEngine.getPlugins().add(new SqflitePlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin sqflite, com.tekartik.sqflite.SqflitePlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new Sqlite3FlutterLibsPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin sqlite3_flutter_libs, eu.simonbinder.sqlite3_flutter_libs.Sqlite3FlutterLibsPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new StoreCheckerPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin store_checker, store.checker.store_checker.StoreCheckerPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new SystemVolumePlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin system_volume, com.example.system_volume.SystemVolumePlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new TaxiPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin taxi, com.example.taxi.TaxiPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new TxmBatteryInfoPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin txm_battery_info, ru.yandex.taximeter.txm_battery_info.TxmBatteryInfoPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new TxmOverlaysPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin txm_overlays, ru.yandex.taximeter.txm_overlays.TxmOverlaysPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new UniLinksPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin uni_links, name.avioli.unilinks.UniLinksPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new io.flutter.plugins.urllauncher.UrlLauncherPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin url_launcher_android, io.flutter.plugins.urllauncher.UrlLauncherPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new VibrationPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin vibration, com.benjaminabel.vibration.VibrationPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new VideoPlayerPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin video_player_android, io.flutter.plugins.videoplayer.VideoPlayerPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new WakelockPlusPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin wakelock_plus, dev.fluttercommunity.plus.wakelock.WakelockPlusPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new WebviewCookieManagerPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin webview_cookie_manager, io.flutter.plugins.webview_cookie_manager.WebviewCookieManagerPlugin", e);
    }
    try {
      // Only exceptions thrown synchronously by the constructor or by add are caught here.
      // Anything a plugin throws later from its own callbacks or threads does not pass through
      // this block.
      flutterEngine.getPlugins().add(new io.flutter.plugins.webviewflutter.WebViewFlutterPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin webview_flutter_android, io.flutter.plugins.webviewflutter.WebViewFlutterPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new MessengerPlatformPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin ya_messenger_platform, ru.yandex.pro.ya_messenger_platform.YaMessengerPlatformPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new SensorsPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin ya_sensors, ru.yandex.ya_sensors.YaSensorsPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new MapsPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yandex_maps, com.yandex.maps.flutter.YandexMapsPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new PassportPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yandex_passport, ru.brarinor.yandex_passport.YandexPassportPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new AntirobotPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_antirobot, ru.yandex.yx_antirobot.YxAntirobotPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new AppTrackingPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_app_tracking, ru.yandex.yx_app_tracking.YxAppTrackingPlugin", e);
    }
    try {
      // The new object exists only as an argument to add. If add throws, this method keeps no
      // reference to the instance, and the catch block only reports the exception.
      flutterEngine.getPlugins().add(new ru.yandex.yx_appmetrica.AppmetricaPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_appmetrica, ru.yandex.yx_appmetrica.YxAppmetricaPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new BackgroundMetricsPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_background_metrics, ru.yandex.yx_background_metrics.YxBackgroundMetricsPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new KotlinBeaconPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_beacon, ru.yandex.yx_beacon.KotlinBeaconPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new BinaryPreferencesPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_binary_preferences, ru.yandex.yx_binary_preferences.YxBinaryPreferencesPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new BleScannerPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_ble_scanner, ru.yandex.yx_ble_scanner.YxBleScannerPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new ExifRotationPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_exif_rotation, ru.yandexteam.yx_exif_rotation_plugin.YxExifRotationPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new FirebaseWrapperPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_firebase_wrapper, ru.yandex.yx_firebase_wrapper.YxFirebaseWrapperPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new FlutterSmsPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_flutter_sms, com.example.yx_flutter_sms.FlutterSmsPlugin", e);
    }
    try {
      // A third, distinct CameraPlugin type, spelled out in full so it does not clash with the
      // imported simple name. It is constructed and attached as a separate object of its own
      // class, independently of the other two camera plugins.
      flutterEngine.getPlugins().add(new io.flutter.plugins.camera.CameraPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_fork_camera, io.flutter.plugins.camera.CameraPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_fork_firebase_messaging, io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.pichillilorenzo.flutter_inappwebview_android.InAppWebViewFlutterPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_fork_flutter_inappwebview_android, com.pichillilorenzo.flutter_inappwebview_android.InAppWebViewFlutterPlugin", e);
    }
    try {
      // The catch branch does not retry or substitute another plugin. A failure here leaves this
      // class unattached as far as this method is concerned, and registration moves on to the next
      // block.
      flutterEngine.getPlugins().add(new com.huawei.hms.flutter.push.PushPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_fork_huawei_push, com.huawei.hms.flutter.push.PushPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new MotionSensorsPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_fork_motion_sensors, finaldev.motion_sensors.MotionSensorsPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new ru.yandex.yx_location_sdk_mapkit_bridge.LocationSdkMapkitBridgePlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_location_sdk_mapkit_bridge, ru.yandex.yx_location_sdk_mapkit_bridge.YxLocationSdkMapkitBridgePlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new LoggerPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_logger, ru.yandex.yx_logger.YXLoggerPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new MiuiPermissionsPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_miui_permissions, ru.yandex.yx_miui_permissions.YxMiuiPermissionsPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new MobPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_mob, ru.yandex.yx_mob.YxMobPlugin", e);
    }
    try {
      // Each block calls flutterEngine.getPlugins() again instead of storing the registry in a
      // local variable. A failure while obtaining the registry is therefore caught separately for
      // every entry, as in the null-engine case.
      flutterEngine.getPlugins().add(new com.example.yx_obd.plugin.ObdPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_obd, com.example.yx_obd.plugin.YxObdPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new OverlaysPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_overlays, ru.yandex.taximeter.yx_overlays.YxOverlaysPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new PaymentPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_payment, ru.yandex.yx_payment.YxPaymentPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new PhoneCallPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_phone_call, ru.yandex.phone_call.yx_phone_call.YxPhoneCallPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new PhoneInfoPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_phone_info, ru.yandex.yx_phone_info.YxPhoneInfoPlugin", e);
    }
    try {
      // The variable e is scoped to its own catch clause. That is why every block can reuse the
      // same name, and why no exception from one block can be seen or reported by another.
      flutterEngine.getPlugins().add(new ru.yandex.yx_platform_api.PlatformApiPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_platform_api, ru.yandex.yx_platform_api.YxPlatformApiPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new SoundManagerPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_sound_manager, ru.yandex.yx_sound_manager.YxSoundManagerPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new SpeechKitPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_speech_kit, ru.yandex.yx_speech_kit.YxSpeechKitPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new SyncTimePlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_sync_time, ru.taximeter.yx_sync_time.YxSyncTimePlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new SystemProxyPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yx_system_proxy, com.example.yx_system_proxy.YXSystemProxyPlugin", e);
    }
    // This is the last entry. After its block the method returns with no summary or status value,
    // so callers learn about failures only through the AppLog reports made along the way.
    try {
      flutterEngine.getPlugins().add(new ProMessengerPlugin());
    } catch (Exception e) {
      AppLog.error(TAG, "Error registering plugin yxpro_messenger_plugin, ru.yandex.yxpro_messenger_plugin.YxproMessengerPlugin", e);
    }
  }
}
