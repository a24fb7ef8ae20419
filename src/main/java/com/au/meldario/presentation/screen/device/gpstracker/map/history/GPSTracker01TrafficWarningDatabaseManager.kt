/*
 * Gives access to a Room database of traffic warning zones, seeded from a database file bundled in
 * the app's assets. Each row stores a zone's four corners plus an integer type and score. The DAO
 * returns the rows that lie inside a requested viewport, either all types or only type 1. Callers
 * get the DAO through TrafficWarningZoneDatabase.getInstance, which builds one shared database on
 * first use. The rows are then mapped to display data with convertGPSTracker01TrafficData.
 */
package com.au.meldario.presentation.screen.device.gpstracker.map.history

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.au.meldario.util.DebugLog

object GPSTracker01TrafficWarningDatabaseManager {

    private val TAG = GPSTracker01TrafficWarningDatabaseManager::class.java.simpleName
    class TrafficWarningDatabaseException: Exception()


    /**
     * dataNo is the primary key, so each zone number appears once. The asset's table must have
     * these exact columns, because Room checks a prepackaged file against the entity schema.
     */
    @Entity(tableName = "TRAFFIC_WARNING_ZONE",indices = [Index(value = ["dataNo"])])
    data class TrafficWarningZoneEntity(
        @PrimaryKey
        val dataNo:Int,
        val type:Int,
        val southwestLat:Double,
        val southwestLng:Double,
        val northwestLat:Double,
        val northwestLng:Double,
        val northeastLat:Double,
        val northeastLng:Double,
        val southeastLat:Double,
        val southeastLng:Double,
        val score:Int
    )

    @Dao
    interface TrafficWarningZoneDao {



        /**
         * 交通危険地点テーブルから表示領域内のデータを取得する
         * @param southwestLat 南下方向
         * @param northeastLat 北上方向
         * @param southwestLng 西経度
         * @param northeastLng 東経度
         */
        @Throws(TrafficWarningDatabaseException::class)
        @Query("SELECT TRAFFIC_WARNING_ZONE.*  FROM TRAFFIC_WARNING_ZONE " +
                "WHERE  TRAFFIC_WARNING_ZONE.southwestLng >= :southwestLng " +
                "AND TRAFFIC_WARNING_ZONE.southeastLat >= :southwestLat " +
                "AND TRAFFIC_WARNING_ZONE.southeastLng <= :northeastLng " +
                "AND TRAFFIC_WARNING_ZONE.northeastLat <= :northeastLat ")
        /**
         * A zone is returned only when it lies fully inside the bounds. Its southwest longitude
         * must be at or east of the west edge and its southeast latitude at or north of the south
         * edge. Its southeast longitude must be at or west of the east edge and its northeast
         * latitude at or south of the north edge. For example, with bounds of 35.0–35.1 latitude
         * and 139.0–139.1 longitude, a zone whose southeast corner is at longitude 139.12 is left
         * out even though it overlaps the view. The parameters take the latitudes first, and Room
         * binds them by name.
         */
        suspend fun getTrafficWarningZoneInBounds(southwestLat: Double,
                                                  northeastLat: Double,
                                                  southwestLng: Double,
                                                  northeastLng: Double): List<TrafficWarningZoneEntity>

        /**
         * 交通危険地点テーブルから表示領域内の事故データを取得する
         * @param southwestLat 南下方向
         * @param northeastLat 北上方向
         * @param southwestLng 西経度
         * @param northeastLng 東経度
         */
        @Throws(TrafficWarningDatabaseException::class)
        @Query("SELECT TRAFFIC_WARNING_ZONE.*  FROM TRAFFIC_WARNING_ZONE " +
                "WHERE  TRAFFIC_WARNING_ZONE.southwestLng >= :southwestLng " +
                "AND TRAFFIC_WARNING_ZONE.southeastLat >= :southwestLat " +
                "AND TRAFFIC_WARNING_ZONE.southeastLng <= :northeastLng " +
                "AND TRAFFIC_WARNING_ZONE.northeastLat <= :northeastLat " +
                "AND type = 1")
        /**
         * Uses the same containment test and keeps only type 1, which findTrafficRiskType maps to
         * TrafficAccident, so road closures are left out.
         */
        suspend fun getTrafficWarningZoneInBoundsOnAccidentOnly(
            southwestLat: Double,
            northeastLat: Double,
            southwestLng: Double,
            northeastLng: Double): List<TrafficWarningZoneEntity>

    }

    @Database(entities = [TrafficWarningZoneEntity::class], version = TrafficWarningZoneDatabase.DATABASE_VERSION)
    abstract class TrafficWarningZoneDatabase: RoomDatabase() {
        abstract fun trafficWarningZoneDao(): TrafficWarningZoneDao
        companion object {
            const val DATABASE_VERSION = 1
            /**
             * This is the asset file Room copies when the database is first created. The copy is
             * stored under ROOM_DATABASE_NAME, so the bundled file itself is never opened.
             */
            private const val DATABASE_NAME = "TrafficDatabase.db"
            private const val ROOM_DATABASE_NAME = "TrafficDatabase_app.db"
            /**
             * Volatile makes a finished instance visible to other threads. The second null check
             * inside synchronized stops two threads that both saw null from each building a
             * database.
             */
            @Volatile
            private var instance: TrafficWarningZoneDatabase? = null
            fun getInstance(context: Context): TrafficWarningZoneDatabase {
                return instance ?: synchronized(this) {
                    instance ?: Room.databaseBuilder(
                        context,
                        TrafficWarningZoneDatabase::class.java,
                        ROOM_DATABASE_NAME)
                        .addCallback(object : Callback() {
                            //データベースが作成された際にログを出力する
                            override fun onCreate(db: SupportSQLiteDatabase) {
                                DebugLog.d(TAG, "CreateRoomDatabase")
                            }

                            //データベースが開かれた際にはバージョンをログに記録する
                            override fun onOpen(db: SupportSQLiteDatabase) {
                                // onOpen runs on every open and logs the file's stored schema
                                // version.
                                DebugLog.d(TAG, "OpenRoomDatabase version:${db.version}")
                            }
                        }).createFromAsset(DATABASE_NAME)
                        .build()
                        .also { instance = it }
                }
            }
        }
    }

}
