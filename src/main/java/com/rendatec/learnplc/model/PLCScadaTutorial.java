/*
 * Turns on Firebase Realtime Database disk persistence when the app process starts.
 */
package com.rendatec.learnplc.model;

import android.app.Application;

import com.google.firebase.database.FirebaseDatabase;

public class PLCScadaTutorial extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before any other use of the database instance.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
    }

}
