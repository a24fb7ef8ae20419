/*
 * Room database implementation for a single table, risk_mesh_data, at schema version 1.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and validates that table
 * and forwards open, create and destructive-migration events to the registered callbacks.
 * createInvalidationTracker watches the same table for changes. clearAllTables empties it, and
 * trafficWarningZoneDao lazily creates one shared DAO bound to this database.
 */
package com.au.meldario.presentation.screen.device.gpstracker.map.history;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GPSTracker01TrafficWarningDatabaseManager_TrafficWarningZoneDatabase_Impl extends GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneDatabase {
    // Volatile so the double-checked read in trafficWarningZoneDao sees a fully built DAO written
    // by another thread.
    private volatile GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneDao _trafficWarningZoneDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version. The first hash passed after the delegate must equal the one
        // stored in room_master_table by createAllTables, because RoomOpenHelper compares them
        // when opening an existing file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every column is NOT NULL and dataNo is the primary key. Types and nullability
                // here must match the expectations built in onValidateSchema, or validation fails
                // on open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `risk_mesh_data` (`dataNo` INTEGER NOT NULL, `type` INTEGER NOT NULL, `lat1` REAL NOT NULL, `lon1` REAL NOT NULL, `lat2` REAL NOT NULL, `lon2` REAL NOT NULL, `lat3` REAL NOT NULL, `lon3` REAL NOT NULL, `lat4` REAL NOT NULL, `lon4` REAL NOT NULL, `score` INTEGER NOT NULL, PRIMARY KEY(`dataNo`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single identity row under id 42, so recreating the
                // tables overwrites the stored hash rather than adding rows.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1785dcd7013033ebe61dd5f3a86cb01')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used for destructive migrations: the table is dropped first, then each
                // registered callback is told through onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `risk_mesh_data`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database reference and the invalidation tracker are set up before any user
                // callback runs, so callbacks that query already see a working database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before migration steps run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase db) {
                // Builds the expected schema: the 1 on dataNo marks it as the first primary-key
                // column, and 0 marks the others as non-key.
                final HashMap<String, TableInfo.Column> _columnsRiskMeshData = new HashMap<String, TableInfo.Column>(11);
                _columnsRiskMeshData.put("dataNo", new TableInfo.Column("dataNo", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiskMeshData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiskMeshData.put("lat1", new TableInfo.Column("lat1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiskMeshData.put("lon1", new TableInfo.Column("lon1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiskMeshData.put("lat2", new TableInfo.Column("lat2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiskMeshData.put("lon2", new TableInfo.Column("lon2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiskMeshData.put("lat3", new TableInfo.Column("lat3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiskMeshData.put("lon3", new TableInfo.Column("lon3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiskMeshData.put("lat4", new TableInfo.Column("lat4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiskMeshData.put("lon4", new TableInfo.Column("lon4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiskMeshData.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRiskMeshData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRiskMeshData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRiskMeshData = new TableInfo("risk_mesh_data", _columnsRiskMeshData, _foreignKeysRiskMeshData, _indicesRiskMeshData);
                final TableInfo _existingRiskMeshData = TableInfo.read(db, "risk_mesh_data");
                // Any difference in a column's type, nullability or key position, or any foreign
                // key or index on the table, makes validation fail. The message then shows both
                // the expected and the found schema.
                if (!_infoRiskMeshData.equals(_existingRiskMeshData)) {
                    return new RoomOpenHelper.ValidationResult(false, "risk_mesh_data(com.au.meldario.presentation.screen.device.gpstracker.map.history.GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneEntity).\n"
                            + " Expected:\n" + _infoRiskMeshData + "\n"
                            + " Found:\n" + _existingRiskMeshData);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d1785dcd7013033ebe61dd5f3a86cb01", "7272cdf6da53d69700e3d8d0acd7f8b3");
        // The database file name comes from config.name, and the factory configured on the builder
        // creates the actual helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only risk_mesh_data is tracked. There are no shadow tables or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "risk_mesh_data");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deletes every row inside a transaction, so either all rows are removed or, on
            // failure, none are.
            _db.execSQL("DELETE FROM `risk_mesh_data`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The WAL checkpoint runs first, and VACUUM runs only outside any enclosing
            // transaction, because SQLite refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO interface to the converters its implementation needs, here an empty list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneDao.class, GPSTracker01TrafficWarningDatabaseManager_TrafficWarningZoneDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty set: this database declares no auto-migration specs.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto migrations are provided, so the returned list is always empty.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public GPSTracker01TrafficWarningDatabaseManager.TrafficWarningZoneDao trafficWarningZoneDao() {
        // Fast path skips locking once the DAO exists. Inside the lock the null check repeats so
        // that two racing threads still produce only one instance.
        if (_trafficWarningZoneDao != null) {
            return _trafficWarningZoneDao;
        } else {
            synchronized(this) {
                if(_trafficWarningZoneDao == null) {
                    _trafficWarningZoneDao = new GPSTracker01TrafficWarningDatabaseManager_TrafficWarningZoneDao_Impl(this);
                }
                return _trafficWarningZoneDao;
            }
        }
    }
}
