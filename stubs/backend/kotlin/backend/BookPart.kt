/* The backend stand-in's endpoints of the photo book editor and the digital article. */
package backend

internal class BookPart(backend: TalretorBackend) : BackendPart(backend)
