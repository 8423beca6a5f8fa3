// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves
// here. It keeps the documents of each collection in memory for the life of the process; only the
// members the app calls are present.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final Map<String, LinkedHashMap<String, Map<String, Object>>> collections = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized String add(String collection, Map<String, Object> data) {
        // Hex characters only, unlike Firestore's auto-IDs, which draw 20 characters from letters
        // and digits.
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        put(collection, id, data);
        return id;
    }

    synchronized void put(String collection, String id, Map<String, Object> data) {
        Map<String, Object> stored = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object value = entry.getValue();
            // a server timestamp is given the time of the write
            stored.put(entry.getKey(), value instanceof FieldValue ? new Date() : value);
        }
        collections.computeIfAbsent(collection, key -> new LinkedHashMap<>()).put(id, stored);
    }

    synchronized void remove(String collection, String id) {
        Map<String, Map<String, Object>> documents = collections.get(collection);
        if (documents != null) {
            documents.remove(id);
        }
    }

    synchronized List<DocumentSnapshot> find(String collection, Map<String, Object> filters) {
        List<DocumentSnapshot> result = new ArrayList<>();
        Map<String, Map<String, Object>> documents = collections.get(collection);
        if (documents == null) {
            return result;
        }
        for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
            boolean matches = true;
            for (Map.Entry<String, Object> filter : filters.entrySet()) {
                Object value = document.getValue().get(filter.getKey());
                // A missing field counts as null here, so a null filter matches it, unlike
                // Firestore, where only a stored null matches.
                if (value == null ? filter.getValue() != null : !value.equals(filter.getValue())) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                result.add(new DocumentSnapshot(new DocumentReference(this, collection, document.getKey())));
            }
        }
        return result;
    }
}
