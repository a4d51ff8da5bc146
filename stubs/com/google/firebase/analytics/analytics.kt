// Stand-in for the firebase-analytics Kotlin extension (com.google.firebase.analytics.analytics,
// not served here): Firebase.analytics is the FirebaseAnalytics of the default app.
package com.google.firebase.analytics

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
