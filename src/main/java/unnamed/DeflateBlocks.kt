package unnamed

import okio.ByteString.Companion.decodeHex

/** What a sync flush of raw deflate ends with: a 0 byte, then the empty stored block 00 00 FF FF. */
internal val EMPTY_DEFLATE_BLOCK = "000000ffff".decodeHex()
