/* The backend stand-in's endpoints of settings, trip settings, comments, people, notifications, stamps and premium. */
package backend

internal class PeoplePart(backend: TalretorBackend) : BackendPart(backend)
