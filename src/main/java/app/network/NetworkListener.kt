package app.network

/** Marks a holder that listens for the network on behalf of a screen (the enhance view model's reference). */
interface NetworkListener
