/* The backend stand-in's endpoints of the article editors, options and product info. */
package backend

internal class EditorsPart(backend: TalretorBackend) : BackendPart(backend)
