package unnamed

fun interface CardDataCipher {
    /**
     * Encrypts the serialized card data.
     */
    fun request(data: String): Promise<EncryptedCardData>
}
