package ru.yandex.yx_antirobot.pigeon

/** Error carrying a code, a message and details, as returned over a Pigeon channel. */
class FlutterError(
  val code: String,
  override val message: String?,
  val details: Any?
) : Throwable()
