/*
 * A Room database holding the single favChan table at schema version 1. createOpenHelper gives
 * RoomOpenHelper a delegate that creates, drops and checks that table. On open, the delegate
 * starts the invalidation tracker that createInvalidationTracker set up for favChan, and that
 * tracker is what makes FavChanDao_Impl.findAll emit again after writes. The DAO is built lazily,
 * once per database instance.
 */
package com.au.gartanix.ghome.domain.entity;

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
public final class FavChanDatabase_Impl extends FavChanDatabase {
    // The field is volatile so that a thread which reads it as non-null also sees a fully
    // constructed DAO.
    private volatile FavChanDao _favChanDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version FavChanDatabase.DATABASE_VERSION (1); the two hashes are Room's identity
        // hash of the favChan schema and its legacy form.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // num is the primary key and every column is NOT NULL, which matches what
                // onValidateSchema expects.
                db.execSQL("CREATE TABLE IF NOT EXISTS `favChan` (`id` INTEGER NOT NULL, `num` INTEGER NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`num`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 of room_master_table holds the identity hash. RoomOpenHelper compares it
                // with the hash passed below on each open to detect a changed schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '07b8f4c6158a21a2513cb9616ecee3bd')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `favChan`");
                // Callbacks are optional, so a null list is skipped.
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
                // The open database is stored first and invalidation tracking starts on it before
                // the callbacks run, so a callback that queries already does so with change
                // tracking in place.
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
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase db) {
                // The expected shape of favChan: four NOT NULL columns, num at primary-key
                // position 1 and the others at 0, with no foreign keys and no indices.
                final HashMap<String, TableInfo.Column> _columnsFavChan = new HashMap<String, TableInfo.Column>(4);
                _columnsFavChan.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavChan.put("num", new TableInfo.Column("num", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavChan.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavChan.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFavChan = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFavChan = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFavChan = new TableInfo("favChan", _columnsFavChan, _foreignKeysFavChan, _indicesFavChan);
                final TableInfo _existingFavChan = TableInfo.read(db, "favChan");
                // If the table on disk, read through TableInfo.read, differs, this returns a
                // failure carrying both descriptions. A false result makes opening the database
                // fail with that message.
                if (!_infoFavChan.equals(_existingFavChan)) {
                    return new RoomOpenHelper.ValidationResult(false, "favChan(com.au.gartanix.ghome.domain.entity.FavChanEntity).\n"
                            + " Expected:\n" + _infoFavChan + "\n"
                            + " Found:\n" + _existingFavChan);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "07b8f4c6158a21a2513cb9616ecee3bd", "c45192cc1bee9103010ddb423de799bb");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so only favChan itself is tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favChan");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the delete, checkpoint and VACUUM below all block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `favChan`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run after the transaction has ended, so the freed pages
            // are written back and the file can shrink. SQLite refuses VACUUM inside a
            // transaction, hence the inTransaction check.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO needs no type converters, so it maps to an empty list.
        _typeConvertersMap.put(FavChanDao.class, FavChanDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations are declared, so both this set and the list below stay empty.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public FavChanDao favChanDao() {
        // Double-checked locking: the unlocked read skips the lock once the DAO exists, and the
        // second check under the lock stops two threads that arrive together from each creating
        // one.
        if (_favChanDao != null) {
            return _favChanDao;
        } else {
            synchronized(this) {
                if(_favChanDao == null) {
                    _favChanDao = new FavChanDao_Impl(this);
                }
                return _favChanDao;
            }
        }
    }
}
