// Stand-in for Firebase Realtime Database (not served): one node of the JSON file.
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value == JSONObject.NULL ? null : value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(name, value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            // Keys sort as plain strings in this stub, so "10" precedes "9"; Firebase orders keys
            // that parse as 32-bit integers numerically, ahead of other keys.
            TreeSet<String> names = new TreeSet<>();
            for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); ) {
                names.add(it.next());
            }
            for (String name : names) {
                children.add(child(name));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> type) {
        return type.cast(value);
    }
}
