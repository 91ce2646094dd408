package unnamed

import com.yandex.div.evaluable.function.ColorAlphaComponentSetter

/**
 * Implementation of [ComponentFunction] for `setColorAlpha` expression function.
 */
public object SetColorAlphaFunction : ComponentFunction(ColorAlphaComponentSetter) {

  /**
   * The exact identifier expressions call; renaming it breaks existing expressions.
   */
  override val name: String = "setColorAlpha"
}
