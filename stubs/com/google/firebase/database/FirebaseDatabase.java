// Stand-in for Firebase Realtime Database (not served): the database is a local JSON file, see DatabaseReference.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }

    /** There is no network, so there is nothing to cache. */
    public void setPersistenceEnabled(boolean enabled) {
    }
}
