/*
 * Walks PurchaseRepository through one row: absent at first, present after insertTask with
 * keyUnlock as its purchase, and changed after updateTask. An unknown id returns null.
 */
package com.altedor.picsa.config.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.altedor.picsa.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseRepositoryTest {

    @Test
    public void insertReadAndUpdateThePurchaseRow() {
        PurchaseRepository repository = new PurchaseRepository(RuntimeEnvironment.getApplication());
        assertNull(repository.getTask(Constant.keyUnlockAllThings));

        // insertTask takes no arguments; the row it writes is found under keyUnlockAllThings.
        repository.insertTask();
        PurchaseInApp row = repository.getTask(Constant.keyUnlockAllThings);
        assertEquals(Constant.keyUnlock, row.getPurchase());
        assertNull(repository.getTask("no such id"));

        row.setPurchase("changed");
        repository.updateTask(row);
        assertEquals("changed", repository.getTask(Constant.keyUnlockAllThings).getPurchase());
    }
}
