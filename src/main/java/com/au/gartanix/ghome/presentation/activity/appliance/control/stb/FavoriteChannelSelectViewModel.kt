/*
 * Supplies the fragment's data. Each read of channels fetches the channel list, splits it into
 * lines and turns each line into a JComChannel. Each read of favChans starts a fresh one-shot
 * database query, and insertFavChan writes one entity, with both database calls subscribed on the
 * io scheduler.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control.stb

import androidx.lifecycle.ViewModel
import com.au.gartanix.ghome.domain.JComSTBChannleApis
import com.au.gartanix.ghome.domain.JComSTBChannleApis.JComChannel
import com.au.gartanix.ghome.domain.entity.FavChanDatabase
import com.au.gartanix.ghome.domain.entity.FavChanEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers

class FavoriteChannelSelectViewModel : ViewModel() {
    val channels: Observable<JComChannel>
        get() {
            // Blank lines are skipped, and fields are trimmed, so " 12, 4 , Foo " yields 12, 4 and
            // "Foo"; a line with fewer than three fields or a non-numeric first or second field
            // errors the stream.
            return JComSTBChannleApis.getChannellist()
                .subscribeOn(Schedulers.io())
                .flatMapObservable { it.lines().toObservable() }
                .filter { it.isNotEmpty() }
                .map { line ->
                    line.split(",").map { it.trim() }.let {
                        JComChannel(it[0].toInt(), it[1].toInt(), it[2])
                    }
                }
        }

    val favChans: Single<List<FavChanEntity>>
        get() {
            // take(1) then singleOrError turns the query into a Single holding the first emitted
            // list; a source that ends without emitting gives an error.
            return FavChanDatabase.instance
                .favChanDao()
                .findAll()
                .take(1)
                .singleOrError()
                .subscribeOn(Schedulers.io())
        }

    /**
     * Runs on the io scheduler; the fragment moves back to the main thread itself before finishing
     * the activity.
     */
    fun insertFavChan(favChan: FavChanEntity): Completable =
        FavChanDatabase.instance
            .favChanDao()
            .insertOrUpdateFavChan(favChan)
            .subscribeOn(Schedulers.io())
}
