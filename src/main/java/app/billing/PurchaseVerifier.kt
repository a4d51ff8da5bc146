package app.billing

import android.content.Context

/** Checks purchases for the app (a Koin single). */
class PurchaseVerifier(val context: Context)
