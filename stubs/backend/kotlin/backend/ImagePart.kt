/* The backend stand-in's endpoints of the photo picker's sources and suggestions. */
package backend

internal class ImagePart(backend: TalretorBackend) : BackendPart(backend)
