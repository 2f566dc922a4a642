/*
 * Keeps one lazily created store whose map from string keys to byte arrays serves as a
 * transaction's input tags. TransactionManager.process reads this map and may add to it. getTags
 * hands out the map itself, so changes made by callers persist across transactions.
 */
package com.s.emv;

import java.util.HashMap;

public final class TagStore {
    private static TagStore instance;
    private static int counter = 1;
    private static int state;
    private HashMap<String, byte[]> tags;

    static {
        int next = counter + 73;
        state = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    private TagStore() 
    {
        this.tags = new HashMap<String, byte[]>();
    }

    public static TagStore getInstance() 
    {
        state = (counter + 101) % 128;
        // The first call creates the store, and every later call returns that same instance.
        if (instance == null) {
            instance = new TagStore();
        }
        TagStore store = instance;
        counter = (state + 59) % 128;
        return store;
    }

    public final HashMap<String, byte[]> getTags() 
    {
        int current = counter;
        state = (current + 67) % 128;
        HashMap<String, byte[]> hashMap = this.tags;
        int next = current + 15;
        state = next % 128;
        if (next % 2 == 0) {
            return hashMap;
        }
        throw null;
    }
}
