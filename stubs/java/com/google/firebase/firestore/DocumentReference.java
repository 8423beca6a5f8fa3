// Stand-in for Cloud Firestore's DocumentReference (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    /**
     * Unlike Firestore, set accepts only a Map and returns an already completed task.
     */
    public Task<Void> set(Object data) {
        @SuppressWarnings("unchecked")
        Map<String, Object> fields = (Map<String, Object>) data;
        firestore.put(collection, id, fields);
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.remove(collection, id);
        return Tasks.forResult(null);
    }
}
