// Stand-in for the certificate_transparency Flutter plugin (maker's own, ru.yandex.mobile.certificate_transparency.CertificateTransparencyPlugin), which the first commit does not hold:
// GeneratedPluginRegistrant registers it; it attaches and detaches only.
package ru.yandex.mobile.certificate_transparency

import io.flutter.embedding.engine.plugins.FlutterPlugin

class CertificateTransparencyPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
