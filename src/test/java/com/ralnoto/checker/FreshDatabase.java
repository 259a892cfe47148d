package com.ralnoto.checker;

import com.ralnoto.checker.dao.LotteryDatabase;

import java.lang.reflect.Field;

/** Each test gets its own app data folder: this drops the database singleton of an earlier test. */
public final class FreshDatabase {
    public static void open() throws Exception {
        // Reads the private field by name, so renaming it breaks every test that calls this.
        Field instance = LotteryDatabase.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        LotteryDatabase old = (LotteryDatabase) instance.get(null);
        if (old != null) {
            old.close();
        }
        // Closing first releases the old database; null makes the next use build one in this
        // test's folder.
        instance.set(null, null);
    }
}
