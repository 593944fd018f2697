/* The backend stand-in's endpoints of the print shop, cart, checkout, orders, referral and support. */
package backend

internal class ShopPart(backend: TalretorBackend) : BackendPart(backend)
