// Stand-in for the firebase-analytics-ktx extension (com.google.firebase.analytics.ktx.analytics,
// not served here): Firebase.analytics is the FirebaseAnalytics of the default app.
package com.google.firebase.analytics.ktx

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
