/* The backend stand-in's endpoints of sign-in, sign-up, onboarding, debug tools and the forced update. */
package backend

internal class AuthPart(backend: TalretorBackend) : BackendPart(backend)
