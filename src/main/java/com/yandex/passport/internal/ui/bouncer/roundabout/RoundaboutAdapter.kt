/*
 * Shows the mixed roundabout list by sending each item to a slab chunk chosen by its type:
 * Placeholder to AddNewSlab, Phonish to PhonishSlab and DefaultAccount to AccountSlab. Slabs are
 * obtained through the injected providers when a chunk needs one.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountSlab
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AddNewSlab
import com.yandex.passport.internal.ui.bouncer.roundabout.items.DefaultAccount
import com.yandex.passport.internal.ui.bouncer.roundabout.items.Phonish
import com.yandex.passport.internal.ui.bouncer.roundabout.items.PhonishSlab
import com.yandex.passport.internal.ui.bouncer.roundabout.items.Placeholder
import javax.inject.Provider
import unnamed.ChunkedListAdapter
import unnamed.SlabAdapterChunk

internal class RoundaboutAdapter(
    addNewSlabProvider: Provider<AddNewSlab>,
    phonishSlabProvider: Provider<PhonishSlab>,
    accountSlabProvider: Provider<AccountSlab>,
) : ChunkedListAdapter<Any>(
    listOf(
        SlabAdapterChunk({ addNewSlabProvider.get() }) { it is Placeholder },
        SlabAdapterChunk({ phonishSlabProvider.get() }) { it is Phonish },
        SlabAdapterChunk({ accountSlabProvider.get() }) { it is DefaultAccount },
    )
)
