/*
 * Runs bounding-box queries against the risk_mesh_data table through Room and turns each matching
 * row into a TrafficWarningZoneEntity. Both query methods work the same way: they bind the four
 * bounds in a fixed order to a pooled RoomSQLiteQuery and pass a Callable to
 * CoroutinesRoom.execute along with a cancellation signal. That Callable reads the cursor by
 * column index and releases the cursor and the statement when it finishes. The only shared state
 * is the RoomDatabase passed to the constructor, and the two methods differ only in the extra type
 * = 1 filter.
 */
package com.au.meldario.presentation.screen.device.gpstracker.map.history;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GPSTracker01TrafficWarningDatabaseManager_TrafficWarningZoneDao_Impl implements GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneDao {
    // Database that every query of this DAO runs against; fixed at construction and never
    // reassigned.
    private final RoomDatabase __db;

    public GPSTracker01TrafficWarningDatabaseManager_TrafficWarningZoneDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
    }
    // Suspends until the rows are read and returns a list, never null, that is empty when no zone
    // matches.
    @Override
    public Object getTrafficWarningZoneInBounds(final double southwestLat, final double northeastLat,
            final double southwestLng, final double northeastLng,
            final Continuation<? super List<com.au.meldario.presentation.screen.device.gpstracker.map.history.GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneEntity>> continuation) throws GPSTracker01TrafficWarningDatabaseManager.TrafficWarningDatabaseException {
        // A row passes when its Lat3 is at or above the south bound, its Lat1 is at or below the
        // north bound, and likewise for Lon3 and Lon1. With bounds 35.0 to 36.0, a row with lat1
        // 35.9 and lat3 36.2 passes, because 36.2 >= 35.0 and 35.9 <= 36.0. SQLite matches Lat3
        // and the like against the lat3 columns because its identifiers ignore case.
        final String _sql = "\n        SELECT * FROM risk_mesh_data\n        WHERE \n    \t(Lat3 >= ?)\n    \tAND (Lat1 <= ?)\n\t\tAND (Lon3 >= ?)\n  \t  \tAND (Lon1 <= ?)\n    \t";
        // The 4 must equal the number of placeholders. Binding runs 1 to 4 in the order south,
        // north, west, east, matching the WHERE clause.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindDouble(_argIndex, southwestLat);
        _argIndex = 2;
        _statement.bindDouble(_argIndex, northeastLat);
        _argIndex = 3;
        _statement.bindDouble(_argIndex, southwestLng);
        _argIndex = 4;
        _statement.bindDouble(_argIndex, northeastLng);
        // Lets CoroutinesRoom abort the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false means the read runs outside a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneEntity>>() {
            @Override
            public List<GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each lookup throws if the result set lacks that column, so a schema mismatch
                    // fails here before any row is read.
                    final int _cursorIndexOfDataNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dataNo");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfLat1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lat1");
                    final int _cursorIndexOfLon1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lon1");
                    final int _cursorIndexOfLat2 = CursorUtil.getColumnIndexOrThrow(_cursor, "lat2");
                    final int _cursorIndexOfLon2 = CursorUtil.getColumnIndexOrThrow(_cursor, "lon2");
                    final int _cursorIndexOfLat3 = CursorUtil.getColumnIndexOrThrow(_cursor, "lat3");
                    final int _cursorIndexOfLon3 = CursorUtil.getColumnIndexOrThrow(_cursor, "lon3");
                    final int _cursorIndexOfLat4 = CursorUtil.getColumnIndexOrThrow(_cursor, "lat4");
                    final int _cursorIndexOfLon4 = CursorUtil.getColumnIndexOrThrow(_cursor, "lon4");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    // The list is presized to the row count, and the loop below appends one entity
                    // per row in cursor order.
                    final List<GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneEntity> _result = new ArrayList<GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneEntity _item;
                        final int _tmpDataNo;
                        _tmpDataNo = _cursor.getInt(_cursorIndexOfDataNo);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final double _tmpLat1;
                        _tmpLat1 = _cursor.getDouble(_cursorIndexOfLat1);
                        final double _tmpLon1;
                        _tmpLon1 = _cursor.getDouble(_cursorIndexOfLon1);
                        final double _tmpLat2;
                        _tmpLat2 = _cursor.getDouble(_cursorIndexOfLat2);
                        final double _tmpLon2;
                        _tmpLon2 = _cursor.getDouble(_cursorIndexOfLon2);
                        final double _tmpLat3;
                        _tmpLat3 = _cursor.getDouble(_cursorIndexOfLat3);
                        final double _tmpLon3;
                        _tmpLon3 = _cursor.getDouble(_cursorIndexOfLon3);
                        final double _tmpLat4;
                        _tmpLat4 = _cursor.getDouble(_cursorIndexOfLat4);
                        final double _tmpLon4;
                        _tmpLon4 = _cursor.getDouble(_cursorIndexOfLon4);
                        final int _tmpScore;
                        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        // The constructor argument order (dataNo, type, four lat/lon corner pairs,
                        // score) must stay in step with the entity's constructor.
                        _item = new GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneEntity(_tmpDataNo,_tmpType,_tmpLat1,_tmpLon1,_tmpLat2,_tmpLon2,_tmpLat3,_tmpLon3,_tmpLat4,_tmpLon4,_tmpScore);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs on success and on failure. Releasing returns the statement to Room's
                    // pool, so it must not be touched after this point.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Same bounding-box overlap test as getTrafficWarningZoneInBounds, further limited to rows
    // whose type column is 1.
    @Override
    public Object getTrafficWarningZoneInBoundsOnAccidentOnly(final double southwestLat,
            final double northeastLat, final double southwestLng, final double northeastLng,
            final Continuation<? super List<com.au.meldario.presentation.screen.device.gpstracker.map.history.GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneEntity>> continuation) throws GPSTracker01TrafficWarningDatabaseManager.TrafficWarningDatabaseException {
        // The only difference from the other query is the trailing type = 1 condition. The four
        // placeholders and their binding order are unchanged.
        final String _sql = "\n        SELECT * FROM risk_mesh_data\n        WHERE\n    \t(Lat3 >= ?)\n    \tAND (Lat1 <= ?)\n\t\tAND (Lon3 >= ?)\n  \t  \tAND (Lon1 <= ?)\n  \t\tAND (type = 1)\n    \t";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindDouble(_argIndex, southwestLat);
        _argIndex = 2;
        _statement.bindDouble(_argIndex, northeastLat);
        _argIndex = 3;
        _statement.bindDouble(_argIndex, southwestLng);
        _argIndex = 4;
        _statement.bindDouble(_argIndex, northeastLng);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneEntity>>() {
            @Override
            public List<GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneEntity> call() throws Exception {
                // Cursor mapping is identical to the unfiltered query, so any change to the entity
                // or the columns must be applied in both places.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfDataNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dataNo");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfLat1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lat1");
                    final int _cursorIndexOfLon1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lon1");
                    final int _cursorIndexOfLat2 = CursorUtil.getColumnIndexOrThrow(_cursor, "lat2");
                    final int _cursorIndexOfLon2 = CursorUtil.getColumnIndexOrThrow(_cursor, "lon2");
                    final int _cursorIndexOfLat3 = CursorUtil.getColumnIndexOrThrow(_cursor, "lat3");
                    final int _cursorIndexOfLon3 = CursorUtil.getColumnIndexOrThrow(_cursor, "lon3");
                    final int _cursorIndexOfLat4 = CursorUtil.getColumnIndexOrThrow(_cursor, "lat4");
                    final int _cursorIndexOfLon4 = CursorUtil.getColumnIndexOrThrow(_cursor, "lon4");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final List<GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneEntity> _result = new ArrayList<GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneEntity _item;
                        final int _tmpDataNo;
                        _tmpDataNo = _cursor.getInt(_cursorIndexOfDataNo);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final double _tmpLat1;
                        _tmpLat1 = _cursor.getDouble(_cursorIndexOfLat1);
                        final double _tmpLon1;
                        _tmpLon1 = _cursor.getDouble(_cursorIndexOfLon1);
                        final double _tmpLat2;
                        _tmpLat2 = _cursor.getDouble(_cursorIndexOfLat2);
                        final double _tmpLon2;
                        _tmpLon2 = _cursor.getDouble(_cursorIndexOfLon2);
                        final double _tmpLat3;
                        _tmpLat3 = _cursor.getDouble(_cursorIndexOfLat3);
                        final double _tmpLon3;
                        _tmpLon3 = _cursor.getDouble(_cursorIndexOfLon3);
                        final double _tmpLat4;
                        _tmpLat4 = _cursor.getDouble(_cursorIndexOfLat4);
                        final double _tmpLon4;
                        _tmpLon4 = _cursor.getDouble(_cursorIndexOfLon4);
                        final int _tmpScore;
                        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        _item = new GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneEntity(_tmpDataNo,_tmpType,_tmpLat1,_tmpLon1,_tmpLat2,_tmpLon2,_tmpLat3,_tmpLon3,_tmpLat4,_tmpLon4,_tmpScore);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor and returns the statement to the pool even when the
                    // mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Reports no type converters for this DAO; the database class reads this list in
    // getRequiredTypeConverters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
