// Stand-in for the Cloud Firestore Kotlin extensions (firebase-firestore-ktx), which no registry
// serves here (see FirebaseFirestore).
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
