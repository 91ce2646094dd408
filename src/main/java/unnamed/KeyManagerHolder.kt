/*
 * Keeps a Tink KeyManager for HybridDecrypt primitives in a private field.
 */
package unnamed

import com.google.crypto.tink.HybridDecrypt
import com.google.crypto.tink.KeyManager

class KeyManagerHolder(private val keyManager: KeyManager<HybridDecrypt>)
