/*
 * Concrete Room database for PurchaseDatabase. It builds the SQLite open helper, whose callback
 * creates, drops and checks the PurchaseInApp table. It also sets up change tracking on that
 * table, clears the table on request, and hands out one lazily created DAO. Room calls
 * createOpenHelper and createInvalidationTracker while setting the database up, and the DAO and
 * clearAllTables rely on that helper afterwards.
 */
package com.altedor.picsa.config.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class PurchaseDatabase_Impl extends PurchaseDatabase {
  // Declared volatile so that a DAO published by one thread is seen fully built by other threads
  // in the unlocked check in daoAccess.
  private volatile PurchaseDao _purchaseDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 2 and, passed after it, the identity hash that Room
    // writes to room_master_table and checks against it, so a stored schema with a different hash
    // is detected when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is TEXT NOT NULL and the primary key, so there is one row per id; purchase may be
        // NULL at the SQL level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseInApp` (`id` TEXT NOT NULL, `purchase` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps its schema hash in this bookkeeping row; INSERT OR REPLACE under a fixed key
        // keeps it to a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4ddf40cc34ddfc5a29136679062873c5\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped; the bookkeeping table stays.
        _db.execSQL("DROP TABLE IF EXISTS `PurchaseInApp`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored before change tracking is initialised and before user
        // callbacks run, so both see a usable database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of the table, with id as the non-null primary key column 1 and
        // purchase as a nullable non-key column. It compares that shape with what is on disk after
        // a migration, and any difference throws IllegalStateException listing both.
        final HashMap<String, TableInfo.Column> _columnsPurchaseInApp = new HashMap<String, TableInfo.Column>(2);
        _columnsPurchaseInApp.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPurchaseInApp.put("purchase", new TableInfo.Column("purchase", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseInApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseInApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseInApp = new TableInfo("PurchaseInApp", _columnsPurchaseInApp, _foreignKeysPurchaseInApp, _indicesPurchaseInApp);
        final TableInfo _existingPurchaseInApp = TableInfo.read(_db, "PurchaseInApp");
        if (! _infoPurchaseInApp.equals(_existingPurchaseInApp)) {
          throw new IllegalStateException("Migration didn't properly handle PurchaseInApp(com.altedor.picsa.config.db.PurchaseInApp).\n"
                  + " Expected:\n" + _infoPurchaseInApp + "\n"
                  + " Found:\n" + _existingPurchaseInApp);
        }
      }
    }, "4ddf40cc34ddfc5a29136679062873c5", "2c205c9662fedbea555f8c5d17849658");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Room tracks changes only on the PurchaseInApp table.
    return new InvalidationTracker(this, "PurchaseInApp");
  }

  @Override
  public void clearAllTables() {
    // Room's main-thread guard runs before any work is done.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PurchaseInApp`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint writes it into the main file. VACUUM runs
      // only outside a transaction, because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PurchaseDao daoAccess() {
    // Double-checked creation: the fast path skips locking once the DAO exists, and the second
    // check under the lock keeps two threads from each creating one.
    if (_purchaseDao != null) {
      return _purchaseDao;
    } else {
      synchronized(this) {
        if(_purchaseDao == null) {
          _purchaseDao = new PurchaseDao_Impl(this);
        }
        return _purchaseDao;
      }
    }
  }
}
