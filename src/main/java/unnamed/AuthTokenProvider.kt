package unnamed

/** Gives the payer's auth token to the DivKit screens' component (its factory takes one; no member is called). */
interface AuthTokenProvider
