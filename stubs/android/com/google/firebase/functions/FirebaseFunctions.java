// Stand-in for Cloud Functions for Firebase (package not served): an empty handle, used only for injection.
package com.google.firebase.functions;

public final class FirebaseFunctions {
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    private FirebaseFunctions() {}

    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }
}
