/*
 * Plain holder pairing a code string with an int field, vaule.
 */
package com.evrolor.print.beans;

public class Discount {

    public String code;

    public int vaule;
}
