package shipping.address

/**
 * The fields of a shipping address, each under the key the server's address fields and the address
 * request use.
 */
enum class AddressField2(val key: String) {
    FirstName("firstName"),
    RecipientName("recipientName"),
    Company("company"),
    Phone("phone"),
    Address1("address1"),
    Address2("address2"),
    City("city"),
    Region("region"),
    PostalCode("postalCode"),
    CountryCode("countryCode"),
}
