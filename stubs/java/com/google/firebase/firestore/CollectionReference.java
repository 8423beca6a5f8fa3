// Stand-in for Cloud Firestore's CollectionReference (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String collection) {
        super(firestore, collection, new LinkedHashMap<>());
    }

    /**
     * Only a Map is accepted, unlike Firestore, and the task is already complete.
     */
    public Task<DocumentReference> add(Object data) {
        @SuppressWarnings("unchecked")
        String id = firestore.add(collection, (Map<String, Object>) data);
        return Tasks.forResult(new DocumentReference(firestore, collection, id));
    }
}
