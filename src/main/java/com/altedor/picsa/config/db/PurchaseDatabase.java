/*
 * Room database declaration with one table, PurchaseInApp, at schema version 2; daoAccess supplies
 * its DAO.
 */
package com.altedor.picsa.config.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {PurchaseInApp.class}, version = 2, exportSchema = false)
public abstract class PurchaseDatabase extends RoomDatabase {
    public abstract PurchaseDao daoAccess();
}
