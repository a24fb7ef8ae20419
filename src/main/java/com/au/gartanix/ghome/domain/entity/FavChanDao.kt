/*
 * Room access to the favChan table, with RxJava return types so reads arrive as streams or single
 * results and writes as Completables.
 */
package com.au.gartanix.ghome.domain.entity

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface FavChanDao {
    /**
     * Room re-emits the sorted list whenever the table changes.
     */
    @Query("SELECT * FROM favChan ORDER BY num")
    fun findAll(): Observable<List<FavChanEntity>>

    /**
     * The id argument is matched against num, the primary key; Room's Single signals an error when
     * no row matches.
     */
    @Query("SELECT * FROM favChan WHERE num = :id")
    fun findById(id: Long): Single<FavChanEntity>

    @Update
    fun update(vararg entity: FavChanEntity): Completable

    @Delete
    fun delete(entity: FavChanEntity): Completable

    /**
     * REPLACE overwrites any row whose num already exists instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateFavChans(entities: List<FavChanEntity>): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateFavChan(entity: FavChanEntity): Completable

    @Query("DELETE FROM favChan")
    fun deleteAll(): Completable
}
