/*
 * Reads and replaces the stored favourite channels, running the database work on the io scheduler.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control.stb

import androidx.lifecycle.ViewModel
import com.au.gartanix.ghome.domain.entity.FavChanDatabase
import com.au.gartanix.ghome.domain.entity.FavChanEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class FavoriteChannelEditViewModel : ViewModel() {

    fun getFavChans(): Single<List<FavChanEntity>> {
        return FavChanDatabase.instance.favChanDao().findAll()
            .take(1L)//1つ分しか取れないのでLiveDataは不要。
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * お気に入りチャンネルの登録
     */
    fun registerFavChans(chans: List<FavChanEntity>): Completable {
        val dao = FavChanDatabase.instance.favChanDao()
        // Deleting first makes the stored set exactly chans; an empty list leaves no favourites.
        return dao.deleteAll().andThen(
            dao.insertOrUpdateFavChans(chans)
        ).subscribeOn(Schedulers.io())
    }

}
