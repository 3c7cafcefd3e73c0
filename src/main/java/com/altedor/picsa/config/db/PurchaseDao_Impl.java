/*
 * Implements PurchaseDao over a RoomDatabase with fixed SQL. Two statement adapters, built once in
 * the constructor, hold the insert and update SQL and bind a PurchaseInApp's fields to it. The
 * lookup runs a pooled query and maps the first cursor row back to an object. Insert and update
 * each run inside their own database transaction, while the lookup reads without one.
 */
package com.altedor.picsa.config.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class PurchaseDao_Impl implements PurchaseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPurchaseInApp;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPurchaseInApp;

  // Both adapters are created once here and reused by every insert and update call; they bind
  // positional parameters in the column order id, purchase.
  public PurchaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseInApp = new EntityInsertionAdapter<PurchaseInApp>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PurchaseInApp`(`id`,`purchase`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseInApp value) {
        // Null fields are bound as SQL NULL rather than skipped, which keeps every parameter
        // position fixed.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPurchase() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPurchase());
        }
      }
    };
    this.__updateAdapterOfPurchaseInApp = new EntityDeletionOrUpdateAdapter<PurchaseInApp>(__db) {
      @Override
      public String createQuery() {
        // The third placeholder is the WHERE key. Because it is bound from the same id as the
        // first, an update rewrites the purchase of the row whose id matches and cannot move a row
        // to a new id. If no row has that id, nothing changes.
        return "UPDATE OR REPLACE `PurchaseInApp` SET `id` = ?,`purchase` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseInApp value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPurchase() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPurchase());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
      }
    };
  }

  @Override
  public long insert(PurchaseInApp productToPurchase) {
    // The transaction brackets the write. It commits through setTransactionSuccessful, or, if the
    // adapter throws, it is rolled back when endTransaction runs in finally.
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row; with INSERT OR REPLACE, that is the row
      // that replaced any earlier one with the same id.
      long _result = __insertionAdapterOfPurchaseInApp.insertAndReturnId(productToPurchase);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PurchaseInApp categories) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPurchaseInApp.handle(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PurchaseInApp findDirectorById(String id) {
    final String _sql = "SELECT * FROM purchaseinapp WHERE id = ? LIMIT 1";
    // The statement comes from Room's shared pool with one argument slot and must be released in
    // finally so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPurchase = _cursor.getColumnIndexOrThrow("purchase");
      final PurchaseInApp _result;
      // Only the first row is read; LIMIT 1 and the primary key mean there is at most one anyway.
      // With no match the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpPurchase;
        if (_cursor.isNull(_cursorIndexOfPurchase)) {
          _tmpPurchase = null;
        } else {
          _tmpPurchase = _cursor.getString(_cursorIndexOfPurchase);
        }
        // The object is built from the purchase column through the one-argument constructor, which
        // leaves the id at the class default; the stored id then overwrites that default.
        _result = new PurchaseInApp(_tmpPurchase);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, on both the normal path
      // and the exception path.
      _cursor.close();
      _statement.release();
    }
  }
}
