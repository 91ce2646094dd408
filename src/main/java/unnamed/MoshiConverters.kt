package unnamed

import androidx.room.RoomDatabase
import com.squareup.moshi.Moshi

/** The messenger database's type converters: the columns it stores as JSON, through [moshi]. */
class MoshiConverters private constructor(val moshi: Moshi) {

    companion object {
        fun create(moshi: Moshi): MoshiConverters = MoshiConverters(moshi)

        /** Hands the converters to the database being built. */
        fun <T : RoomDatabase> install(builder: RoomDatabase.Builder<T>, converters: MoshiConverters): RoomDatabase.Builder<T> =
            builder.addTypeConverter(converters)
    }
}
