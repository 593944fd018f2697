/*
 * Holds two lists of codes: the offered discounts and the discounts already applied.
 */
package com.evrolor.print.network.responses;

import com.evrolor.print.beans.Code;

import java.util.ArrayList;

public class OrderCodesResponse {
    public ArrayList<Code> discounts;
    public ArrayList<Code> appliedDiscounts;
}
