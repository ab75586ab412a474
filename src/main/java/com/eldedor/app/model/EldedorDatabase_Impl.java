/*
 * Backs the Room database with two tables, Popups and NewUserPopups, at schema version 1.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates those tables,
 * then hands it to the configured SQLite helper factory. The invalidation tracker watches the same
 * two tables, clearAllTables empties them, and popupDao lazily builds one PopupDao_Impl that all
 * callers share.
 */
package com.eldedor.app.model;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.eldedor.app.model.home.storage.PopupDao;
import com.eldedor.app.model.home.storage.PopupDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class EldedorDatabase_Impl extends EldedorDatabase {
    /**
     * Written only under the lock in popupDao but read without it there; volatile lets other
     * threads on the unlocked fast path see the fully built instance.
     */
    private volatile PopupDao _popupDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version. The two strings after the delegate are the identity and
        // legacy hashes RoomOpenHelper checks against room_master_table, so the hash inserted in
        // createAllTables must stay identical to the first of them.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names, types and NOT NULL flags here must match validateMigration
                // exactly, or opening after a migration throws.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Popups` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `popup_type` INTEGER NOT NULL, `title` TEXT, `action_url` TEXT, `image` TEXT, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NewUserPopups` (`id` INTEGER NOT NULL, `title` TEXT, `priority` INTEGER NOT NULL, `delayTime` INTEGER NOT NULL, `needConfirm` INTEGER NOT NULL, `appUrl` TEXT, `image` TEXT, `remindTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table holds a single row with id 42, and INSERT OR REPLACE keeps it
                // to that one row when the hash is rewritten.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6fe363c604575695f3fae98252814b4a\")");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the two entity tables are dropped; room_master_table is not touched here.
                _db.execSQL("DROP TABLE IF EXISTS `Popups`");
                _db.execSQL("DROP TABLE IF EXISTS `NewUserPopups`");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callback was registered; otherwise each callback sees
                // the new database in list order.
                if (EldedorDatabase_Impl.this.mCallbacks != null) {
                    int _size = EldedorDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) EldedorDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before the tracker is initialised and before callbacks
                // run, so both already see the open database.
                EldedorDatabase_Impl.this.mDatabase = _db;
                EldedorDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (EldedorDatabase_Impl.this.mCallbacks != null) {
                    int _size = EldedorDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) EldedorDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // TableInfo.Column takes name, type, not-null flag and primary-key position: id is
                // position 1 and every other column 0. Whole tables are compared, so an extra or
                // retyped column also fails.
                HashMap<String, TableInfo.Column> _columnsPopups = new HashMap<>(9);
                _columnsPopups.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsPopups.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsPopups.put("popup_type", new TableInfo.Column("popup_type", "INTEGER", true, 0));
                _columnsPopups.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsPopups.put("action_url", new TableInfo.Column("action_url", "TEXT", false, 0));
                _columnsPopups.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsPopups.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0));
                _columnsPopups.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0));
                _columnsPopups.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysPopups = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPopups = new HashSet<>(0);
                TableInfo _infoPopups = new TableInfo("Popups", _columnsPopups, _foreignKeysPopups, _indicesPopups);
                TableInfo _existingPopups = TableInfo.read(_db, "Popups");
                if (!_infoPopups.equals(_existingPopups)) {
                    throw new IllegalStateException("Migration didn't properly handle Popups(com.eldedor.app.model.home.bean.SplashOrPopupBean).\n Expected:\n" + _infoPopups + "\n Found:\n" + _existingPopups);
                }
                // Same check for NewUserPopups, whose id is likewise the only primary-key column.
                HashMap<String, TableInfo.Column> _columnsNewUserPopups = new HashMap<>(8);
                _columnsNewUserPopups.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsNewUserPopups.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsNewUserPopups.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
                _columnsNewUserPopups.put("delayTime", new TableInfo.Column("delayTime", "INTEGER", true, 0));
                _columnsNewUserPopups.put("needConfirm", new TableInfo.Column("needConfirm", "INTEGER", true, 0));
                _columnsNewUserPopups.put("appUrl", new TableInfo.Column("appUrl", "TEXT", false, 0));
                _columnsNewUserPopups.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsNewUserPopups.put("remindTime", new TableInfo.Column("remindTime", "INTEGER", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysNewUserPopups = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesNewUserPopups = new HashSet<>(0);
                TableInfo _infoNewUserPopups = new TableInfo("NewUserPopups", _columnsNewUserPopups, _foreignKeysNewUserPopups, _indicesNewUserPopups);
                TableInfo _existingNewUserPopups = TableInfo.read(_db, "NewUserPopups");
                if (!_infoNewUserPopups.equals(_existingNewUserPopups)) {
                    throw new IllegalStateException("Migration didn't properly handle NewUserPopups(com.eldedor.app.model.home.bean.NewUserPopupModel).\n Expected:\n" + _infoNewUserPopups + "\n Found:\n" + _existingNewUserPopups);
                }
            }
        }, "6fe363c604575695f3fae98252814b4a", "0bd40a2cd564d2b6fd614985343912f5");
        // The helper opens the file named by configuration.name with _openHelper as its callback,
        // so create and open events reach the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Only these two tables are tracked for change notifications.
        return new InvalidationTracker(this, new String[]{"Popups", "NewUserPopups"});
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // Both deletes share one transaction, so either both tables are emptied or, on failure,
        // neither is.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Popups`");
            _db.execSQL("DELETE FROM `NewUserPopups`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The FULL checkpoint moves write-ahead-log pages into the main file before VACUUM.
            // VACUUM runs only outside a transaction, because SQLite rejects it inside one, for
            // example while a caller's outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // com.eldedor.app.model.EldedorDatabase
    public PopupDao popupDao() {
        // Unlocked fast path; once the field is set, every later call returns the same instance.
        if (this._popupDao != null) {
            return this._popupDao;
        }
        synchronized (this) {
            // Rechecked under the lock so two threads that both pass the first check still create
            // only one PopupDao_Impl.
            if (this._popupDao == null) {
                this._popupDao = new PopupDao_Impl(this);
            }
            return this._popupDao;
        }
    }
}
