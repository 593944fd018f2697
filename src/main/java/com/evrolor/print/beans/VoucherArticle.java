/*
 * Holds a voucher type id, icon and title; the constants give type ids 1 to 3.
 */
package com.evrolor.print.beans;

public class VoucherArticle {

    public int voucherTypeId;

    public String icon;

    public String title;

    public static final int STANDARD = 1;
    public static final int BIRTHDAY = 2;
    public static final int CHRISTMAS = 3;
}
