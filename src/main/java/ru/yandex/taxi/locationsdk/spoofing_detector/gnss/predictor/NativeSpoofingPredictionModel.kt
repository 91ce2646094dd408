/*
 * Loads a native library on first use and returns its score for a feature array.
 */
package ru.yandex.taxi.locationsdk.spoofing_detector.gnss.predictor

object NativeSpoofingPredictionModel {
    init {
        System.loadLibrary("location_sdk_spoofing_prediction_model")
    }
    external fun getSpoofingModelPrediction(features: FloatArray): Double
}
