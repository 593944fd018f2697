/*
 * Carries a postal address and recipient name as a plain request body, plus a force flag.
 */
package com.evrolor.print.network.requests;

public class AddressRequest {
    public String countryCode;
    public String city;
    public String address1;
    public String address2;
    public String postalCode;
    public String recipientName;
    public boolean force;
}
