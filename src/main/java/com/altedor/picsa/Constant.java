package com.altedor.picsa;

/**
 * Keys of the app's in-app purchase record.
 */
public class Constant {
    /** Id of the one purchase row. */
    public static String keyUnlockAllThings = "unlock_all_things";
    /** Purchase value that marks everything unlocked. */
    public static String keyUnlock = "unlock";
}
