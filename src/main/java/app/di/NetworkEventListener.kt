package app.di

import okhttp3.EventListener

/** The auth client's OkHttp event listener; it keeps OkHttp's default (no-op) callbacks. */
class NetworkEventListener : EventListener()
