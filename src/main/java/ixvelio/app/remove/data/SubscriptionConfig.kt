package ixvelio.app.remove.data

import androidx.annotation.Keep

/**
 * Remote SUBSCRIPTION_CONFIG. The app parses it at start but reads none of its fields, so any
 * JSON object is accepted.
 */
@Keep
class SubscriptionConfig
