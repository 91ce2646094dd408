package unnamed

fun interface Requester2 {
    /**
     * Encrypts the serialized card data.
     */
    fun request(data: String): Promise<EncryptedCardData>
}
