/*
 * Room entity for one stored purchase record: a text id that is the primary key, plus a purchase
 * string.
 */
package com.altedor.picsa.config.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.altedor.picsa.Constant;

@Entity
public class PurchaseInApp {
    @NonNull
    @PrimaryKey
    private String id = Constant.keyUnlockAllThings;

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getPurchase() {
        return purchase;
    }

    public PurchaseInApp(@NonNull String purchase) {
        this.purchase = purchase;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setPurchase(@NonNull String purchase) {
        this.purchase = purchase;
    }

    public String purchase = "";
}
