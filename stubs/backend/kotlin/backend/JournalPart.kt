/* The backend stand-in's endpoints of trips, timeline, entries and the capture tab. */
package backend

internal class JournalPart(backend: TalretorBackend) : BackendPart(backend)
