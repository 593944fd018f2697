/*
 * Holds a code string together with its description, both as public fields.
 */
package com.evrolor.print.beans;

public class Code {

    public String code;

    public String description;
}
