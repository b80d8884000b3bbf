package com.evdador.android.diagnostics

import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Sends one queued diagnostic at a time with at least 65 s between delivery attempts. */
class ClientErrorReporter(
    private val store: JsonClientErrorReportStore,
    private val transport: ClientErrorReportTransport,
    scope: CoroutineScope,
    private val authorizationProvider: (ClientErrorReport) -> ClientErrorReportAuthorization?,
) {
    /**
     * Conflated, so many wakes collapse into one. Each wake sends one report, and flushOne
     * re-signals while work remains.
     */
    private val wakeChannel = Channel<Unit>(Channel.CONFLATED)
    private val pendingIncidentIds = LinkedHashSet<String>()

    init {
        scope.launch {
            for (ignored in wakeChannel) {
                flushOne()
            }
        }
    }

    /** Stores a report once per incident and wakes the sender; forgets the incident again if storing fails. */
    fun enqueue(report: ClientErrorReport) {
        synchronized(this) {
            // A repeated incident id is ignored while it is still remembered. Insertion order
            // makes first() the oldest, so after 100 newer ids an old one can be stored again.
            if (!pendingIncidentIds.add(report.incidentId)) return
            // Only the most recent incident ids are remembered.
            while (pendingIncidentIds.size > 100) {
                pendingIncidentIds.remove(pendingIncidentIds.first())
            }
            if (store.saveReport(report)) {
                wakeChannel.trySend(Unit)
            } else {
                // The id is forgotten so a later enqueue of the same incident can retry storing
                // it.
                pendingIncidentIds.remove(report.incidentId)
            }
        }
    }

    private suspend fun flushOne() {
        val item = nextDelivery() ?: return
        val sent = try {
            transport.send(item.report, item.authorization)
        } catch (cancelled: Exception) {
            if (cancelled is CancellationException) throw cancelled
            false
        }
        if (sent) {
            val sentIncidentId = item.report.incidentId
            // The load, filter and write run under the store lock, so nextDelivery never sees a
            // half-updated list.
            synchronized(store) {
                store.writeReports(store.loadReports().filterNot { it.incidentId == sentIncidentId })
            }
        }
        // The pause follows every attempt, successful or not, which keeps attempts at least 65 s
        // apart.
        delay(65_000L)
        if (nextDelivery() != null) {
            wakeChannel.trySend(Unit)
        }
    }

    private fun nextDelivery(): AuthorizedClientErrorDelivery? {
        return synchronized(store) {
            // The first stored report that gets an authorization is chosen. Reports of other users
            // are skipped but kept.
            store.loadReports().firstNotNullOfOrNull { report ->
                authorizationProvider(report)?.let { authorization -> AuthorizedClientErrorDelivery(report, authorization) }
            }
        }
    }

    private data class AuthorizedClientErrorDelivery(
        val report: ClientErrorReport,
        val authorization: ClientErrorReportAuthorization,
    )
}
