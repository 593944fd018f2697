/*
 * Turns an Address into a Map keyed by AddressField keys. toFormFields only delegates to
 * toFormFieldMap.
 */
package app.checkaddress;

import com.evrolor.print.beans.address.Address;

import i00.s_2;

import java.util.Map;

import shipping.address.AddressField;

// Maps an address to its form field keys and values.
public abstract class AddressFormMapper {
    public static final Map toFormFields(final Address address) {
        return toFormFieldMap(address);
    }

    public static final Map toFormFieldMap(final Address address) {
        // Builds ten s_2.a values, each from an AddressField key and an Address getter, passes
        // them to j00.n0_2.m and returns its result. A null address throws NullPointerException on
        // the first getter.
        return j00.n0_2.m(s_2.a(AddressField.FirstName.getKey(), address.getFirstName()), s_2.a(AddressField.RecipientName.getKey(), address.getLastName()), s_2.a(AddressField.Company.getKey(), address.getCompany()), s_2.a(AddressField.Phone.getKey(), address.getPhone()), s_2.a(AddressField.Address1.getKey(), address.getAddress1()), s_2.a(AddressField.Address2.getKey(), address.getAddress2()), s_2.a(AddressField.City.getKey(), address.getCity()), s_2.a(AddressField.Region.getKey(), address.getRegion()), s_2.a(AddressField.PostalCode.getKey(), address.getPostalCode()), s_2.a(AddressField.CountryCode.getKey(), address.getCountryCode()));
    }
}
