/*
 * Builds and keeps one Room database file, favchan.db, holding FavChanEntity rows, and hands out
 * its DAO.
 */
package com.au.gartanix.ghome.domain.entity

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [FavChanEntity::class], version = FavChanDatabase.DATABASE_VERSION)
abstract class FavChanDatabase : RoomDatabase() {
    companion object {
        private const val DATABASE_NAME = "favchan.db"
        const val DATABASE_VERSION = 1
        /**
         * Only init assigns this; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: FavChanDatabase
            private set

        /**
         * Calling init again swaps in a newly built database object.
         */
        fun init(context: Context) {
            instance = Room.databaseBuilder(
                    context,
                    FavChanDatabase::class.java,
                    DATABASE_NAME
            )
                    .build()
        }
    }

    abstract fun favChanDao(): FavChanDao
}
