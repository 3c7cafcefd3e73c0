/*
 * Opens the purchase database under the name db_task and offers lookup, insert and update of
 * PurchaseInApp rows.
 */
package com.altedor.picsa.config.db;

import android.content.Context;

import androidx.room.Room;

import com.altedor.picsa.Constant;

public class PurchaseRepository {
    private  String DB_NAME = "db_task";

    private  PurchaseDatabase purchaseDatabase;

    public PurchaseRepository(Context context) {
        // Queries may run on the main thread; a version change with no migration drops and
        // recreates the tables, discarding stored rows.
        purchaseDatabase = Room.databaseBuilder(context, PurchaseDatabase.class, DB_NAME).allowMainThreadQueries().fallbackToDestructiveMigration().build();
    }

    public PurchaseInApp getTask(String id) {
        return purchaseDatabase.daoAccess().findDirectorById(id);
    }

    public void insertTask() {
        // Keeps the default id, so repeated inserts replace one row.
        PurchaseInApp task = new PurchaseInApp(Constant.keyUnlock);
        purchaseDatabase.daoAccess().insert(task);
    }

    public void updateTask(PurchaseInApp task) {
        purchaseDatabase.daoAccess().update(task);
    }
}
