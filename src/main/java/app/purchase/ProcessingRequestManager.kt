package app.purchase

import android.app.Application
import app.network.ApiService

/** Sends processing requests to the API (a Koin single). */
class ProcessingRequestManager(val application: Application, val apiService: ApiService, val imageProcessor: ImageProcessor)
