package app.purchase

import android.app.Application

/** The app's purchase client holder (a Koin single). */
class PurchaseClient(val application: Application)
