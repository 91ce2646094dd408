// Stand-in for the speech kit library's recognizer listener (outside code; the members the stand-in recognizer calls).
package ru.yandex.speechkit

interface RecognizerListener {
    fun onRecordingBegin(recognizer: OnlineRecognizer)
    fun onRecordingDone(recognizer: OnlineRecognizer)
    fun onRecognizerError(recognizer: OnlineRecognizer, error: Error)
}
