/*
 * Holds the one process-wide instance, which is set in onCreate; other code reads and writes its
 * public user fields directly, and getInstance returns null until then.
 */
package com.jaltedor.likecandy;

import android.app.Application;

/** The application: keeps the signed-in user's id and phone number for the process. */
public class AppController extends Application {
    private static AppController instance;
    public String userId;
    public String userPhone;
    public String userInfo;

    public static AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
