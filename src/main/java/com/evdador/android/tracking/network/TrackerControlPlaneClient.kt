package com.evdador.android.tracking.network

/**
 * Holds no state, so any instance behaves the same.
 */
class TrackerControlPlaneClient {

    suspend fun withStableRequestId(requestKey: String?, result: CreateResult?) {

    }

}
