// Stand-in for the binaryprefs library: the key and value encryption settings. The stand-in
// storage keeps keys and values as written (see Preferences).
package com.ironz.binaryprefs.encryption

interface KeyEncryption
interface ValueEncryption

class XorKeyEncryptionImpl(val xorBytes: ByteArray) : KeyEncryption
class AesValueEncryptionImpl(val secretKey: ByteArray, val initialVector: ByteArray) : ValueEncryption
