package unnamed

/**
 * Right parenthesis token.
 */
object RightParenToken : Token {
  /**
   * Prints the bare parenthesis with no token name or wrapper.
   */
  override fun toString(): String {
    return ")"
  }
}
