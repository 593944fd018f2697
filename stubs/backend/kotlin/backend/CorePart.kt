/* The backend stand-in's endpoints of pushes, reminders, deep links, sync and upload. */
package backend

internal class CorePart(backend: TalretorBackend) : BackendPart(backend)
