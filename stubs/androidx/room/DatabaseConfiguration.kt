// Stand-in for androidx.room's DatabaseConfiguration (room-runtime, an AAR that is not served): what
// the builder hands the database it builds; only the context and the database's file name.
package androidx.room

import android.content.Context

class DatabaseConfiguration(@JvmField val context: Context, @JvmField val name: String?)
