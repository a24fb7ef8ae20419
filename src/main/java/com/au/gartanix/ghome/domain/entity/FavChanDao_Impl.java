/*
 * Implements FavChanDao with Room for the favChan table, whose primary key is num. Each write
 * returns a Completable that does nothing until it is subscribed, then runs its statement in one
 * transaction and commits only if the statement finishes. findAll returns an Observable that runs
 * its query again whenever the database's invalidation tracker reports a change to favChan, so
 * each write made here pushes a fresh list to its subscribers. findById is a one-shot Single.
 */
package com.au.gartanix.ghome.domain.entity;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavChanDao_Impl implements FavChanDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<FavChanEntity> __insertionAdapterOfFavChanEntity;

    private final EntityDeletionOrUpdateAdapter<FavChanEntity> __deletionAdapterOfFavChanEntity;

    private final EntityDeletionOrUpdateAdapter<FavChanEntity> __updateAdapterOfFavChanEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public FavChanDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE is keyed by num. Inserting num 101 when a row with num 101 already
        // exists replaces that row, including its id, name and order.
        this.__insertionAdapterOfFavChanEntity = new EntityInsertionAdapter<FavChanEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `favChan` (`id`,`num`,`name`,`order`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final FavChanEntity entity) {
                // Bind indexes start at 1 and follow the column list in createQuery.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getNum());
                statement.bindString(3, entity.getName());
                statement.bindLong(4, entity.getOrder());
            }
        };
        // The delete matches on num alone, so the other fields of the entity passed in play no
        // part.
        this.__deletionAdapterOfFavChanEntity = new EntityDeletionOrUpdateAdapter<FavChanEntity>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `favChan` WHERE `num` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final FavChanEntity entity) {
                statement.bindLong(1, entity.getNum());
            }
        };
        // The WHERE clause reuses num at index 5, so an update can change id, name and order but
        // never moves a row to another num. An entity whose num has no row updates nothing.
        this.__updateAdapterOfFavChanEntity = new EntityDeletionOrUpdateAdapter<FavChanEntity>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `favChan` SET `id` = ?,`num` = ?,`name` = ?,`order` = ? WHERE `num` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final FavChanEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getNum());
                statement.bindString(3, entity.getName());
                statement.bindLong(4, entity.getOrder());
                statement.bindLong(5, entity.getNum());
            }
        };
        // A single shared statement, compiled once and reused by deleteAll through acquire and
        // release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM favChan";
                return _query;
            }
        };
    }

    @Override
    public Completable insertOrUpdateFavChans(final List<FavChanEntity> entities) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // setTransactionSuccessful must come before endTransaction. If insert throws
                // first, endTransaction rolls back, so a list of 10 entities is stored either in
                // full or not at all.
                __db.beginTransaction();
                try {
                    // An empty list inserts nothing, and the transaction commits with no change.
                    __insertionAdapterOfFavChanEntity.insert(entities);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable insertOrUpdateFavChan(final FavChanEntity entity) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // The single-entity form of the same replace-by-num insert, in its own
                    // transaction.
                    __insertionAdapterOfFavChanEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable delete(final FavChanEntity entity) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle runs the DELETE and discards the count of rows removed, so deleting a
                    // num that is not stored still completes.
                    __deletionAdapterOfFavChanEntity.handle(entity);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable update(final FavChanEntity... entity) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // Each vararg entity runs the same UPDATE in turn inside the one transaction.
                    // Passing no entities commits with no change.
                    __updateAdapterOfFavChanEntity.handleMultiple(entity);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable deleteAll() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The statement is acquired outside the transaction so that the outer finally
                // returns it to the shared pool even when beginTransaction or the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        // The deleted-row count returned here is unused, so an already empty table
                        // still completes.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return null;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        });
    }

    // Emits the whole table again each time the invalidation tracker reports a change to favChan.
    @Override
    public Observable<List<FavChanEntity>> findAll() {
        // Rows come back sorted by num ascending. The order column is read into each entity but
        // plays no part in this sort.
        final String _sql = "SELECT * FROM favChan ORDER BY num";
        // The query takes no bind arguments. It is pooled and kept for the whole life of the
        // Observable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createObservable(__db, new String[] {"favChan"}, new Callable<List<FavChanEntity>>() {
            @Override
            public List<FavChanEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter. A missing column throws IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    // The list is sized from the row count, and an empty table yields an empty
                    // list rather than an error.
                    final List<FavChanEntity> _result = new ArrayList<FavChanEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FavChanEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpNum;
                        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        // The constructor arguments are id, num, name and order, the same order
                        // the insert binds them in.
                        _item = new FavChanEntity(_tmpId,_tmpNum,_tmpName,_tmpOrder);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is kept for every re-run of the query, so it goes back to the pool
            // only once the callable itself is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Fails with EmptyResultSetException when no row has that num.
    @Override
    public Single<FavChanEntity> findById(final long id) {
        final String _sql = "SELECT * FROM favChan WHERE num = ?";
        // The argument is bound once here, so each subscription to the same Single runs the query
        // again with the same value. The argument is named id but is matched against num.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return Single.fromCallable(new Callable<FavChanEntity>() {
            @Override
            public FavChanEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final FavChanEntity _result;
                    // num is the primary key, so at most one row matches, and only the first row
                    // is read.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpNum;
                        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        _result = new FavChanEntity(_tmpId,_tmpNum,_tmpName,_tmpOrder);
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The same pooling rule as findAll applies: the bound statement serves every
            // subscription and goes back to the pool only when the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Empty because every entity field is an int or a String read directly from SQLite.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
