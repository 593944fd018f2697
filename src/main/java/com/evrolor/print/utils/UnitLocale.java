/*
 * Picks a unit system from a locale's country code. US, LR and MM give the shared Imperial
 * instance, and every other country, including an empty code, gives Metric. Callers compare the
 * result by reference against these two instances.
 */
package com.evrolor.print.utils;

import java.util.Locale;

public class UnitLocale {

    public static final UnitLocale Imperial = new UnitLocale();
    public static final UnitLocale Metric = new UnitLocale();

    public static UnitLocale getDefault() {
        return getFrom(Locale.getDefault());
    }

    public static UnitLocale getFrom(Locale locale) {
        String country = locale.getCountry();
        if ("US".equals(country)) {
            return Imperial;
        } else if ("LR".equals(country)) {
            return Imperial;
        } else if ("MM".equals(country)) {
            return Imperial;
        } else {
            return Metric;
        }
    }
}
