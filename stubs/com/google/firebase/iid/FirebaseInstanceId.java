package com.google.firebase.iid;

/** Stand-in for Firebase IID's FirebaseInstanceId: only its static store `j`, which InstanceIdWorker reads. */
public final class FirebaseInstanceId {
    public static final a_2 j = new a_2();
}
