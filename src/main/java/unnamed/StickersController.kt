package unnamed

import com.yandex.messaging.core.net.entities.StickerPacksBucket

/** The user's sticker packs as the bootstrap's bucket lists them (BootstrapSyncer): their order is stored. */
class StickersController(private val repository: StickerPacksRepository) {
    fun setBucket(bucket: StickerPacksBucket) {
        repository.updatePackIds(bucket.packs)
    }
}
