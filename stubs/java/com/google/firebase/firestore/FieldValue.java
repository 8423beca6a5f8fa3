// Stand-in for Cloud Firestore's FieldValue (see FirebaseFirestore): the server timestamp marker,
// replaced by the time of the write when a document is stored.
package com.google.firebase.firestore;

public class FieldValue {
    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return new FieldValue();
    }
}
