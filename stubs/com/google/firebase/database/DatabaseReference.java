// Stand-in for Firebase Realtime Database (not served). Each query reads the JSON file named by the
// system property "firebase.database.file" (default stubs/database.json), walks the path and answers
// on the main thread, as Firebase does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    /** There is no network, so there is nothing to keep in sync. */
    public void keepSynced(boolean keep) {
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            DataSnapshot snapshot;
            try {
                String file = System.getProperty("firebase.database.file", "stubs/database.json");
                snapshot = new DataSnapshot(null, new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError(e.toString()));
                return;
            }
            for (String name : path.split("/")) {
                if (!name.isEmpty()) {
                    snapshot = snapshot.child(name);
                }
            }
            listener.onDataChange(snapshot);
        });
    }
}
