/*
 * Room access interface for PurchaseInApp rows: insert replaces a row with the same key and
 * returns a row id, the lookup returns one row by id or null, and update replaces on conflict.
 */
package com.altedor.picsa.config.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface PurchaseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(PurchaseInApp productToPurchase);

    @Query("SELECT * FROM purchaseinapp WHERE id = :id LIMIT 1")
    PurchaseInApp findDirectorById(String id);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(PurchaseInApp categories);
}
