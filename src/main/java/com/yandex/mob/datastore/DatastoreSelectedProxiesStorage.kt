/*
 * Stores the selected ProxyInfo list under one string-set preferences key through a DataHolder
 * built with a wrapped DomainSerializer. The class offers a one-shot read, a Flow of changes and a
 * save, and reads missing data as an empty list.
 */
package com.yandex.mob.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.yandex.mob.api.model.ProxyInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.DataHolder
import unnamed.DataHolderFactory
import unnamed.DomainSerializer
import unnamed.SelectedProxiesStorage
import unnamed.SerializerWrapper

internal class DatastoreSelectedProxiesStorage(
    dataHolderFactory: DataHolderFactory,
) : SelectedProxiesStorage {

    /**
     * Saved proxies are found by this key name, so renaming it leaves earlier saved data unread.
     */
    private val selectedProxiesKey: Preferences.Key<Set<String>> = stringSetPreferencesKey("mob_selected_proxies")

    private val dataHolder: DataHolder<List<ProxyInfo>> = dataHolderFactory.createHolder(
        key = selectedProxiesKey,
        serializer = SerializerWrapper(DomainSerializer())
    )

    /**
     * orEmpty turns a missing stored value into an empty list, so callers get no null.
     */
    override suspend fun selectedProxies(): List<ProxyInfo> = dataHolder.data().orEmpty()

    /**
     * Each emission is mapped the same way, so a missing value shows up as an empty list.
     */
    override fun proxiesFlow(): Flow<List<ProxyInfo>> = dataHolder.dataFlow().map { it.orEmpty() }

    override suspend fun saveProxies(proxies: List<ProxyInfo>) {
        dataHolder.saveData(proxies)
    }
}
