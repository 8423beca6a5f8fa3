// Stand-in for Cloud Firestore's Query (see FirebaseFirestore): equality filters over the stored
// documents of one collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class Query {
    final FirebaseFirestore firestore;
    final String collection;
    private final Map<String, Object> filters;

    Query(FirebaseFirestore firestore, String collection, Map<String, Object> filters) {
        this.firestore = firestore;
        this.collection = collection;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> next = new LinkedHashMap<>(filters);
        next.put(field, value);
        return new Query(firestore, collection, next);
    }

    /**
     * Returns an already completed task, unlike Firestore, whose get() completes later after
     * reading the server or cache.
     */
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(firestore.find(collection, filters)));
    }
}
