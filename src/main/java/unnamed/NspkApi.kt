package unnamed

import com.yandex.xplat.payment.sdk.NspkMember
import com.yandex.xplat.payment.sdk.NspkMembersSource

/** The SBP banks' directory: its members for a source (paying by QR link, or by subscription). */
interface NspkApi {
    fun fetchMembers(source: NspkMembersSource): Promise<List<NspkMember>>
}
