package com.google.firebase.iid;

/** Stand-in for Firebase IID's Store (the static store of FirebaseInstanceId); no member is called. */
public final class a_2 {
}
