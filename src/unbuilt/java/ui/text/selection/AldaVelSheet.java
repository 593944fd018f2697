/*
 * Holds a fixed set of long values, each computed once during class initialization by passing the
 * number in its name to g2.g_2.a. Each value is exposed through a getter with the same suffix on
 * the shared INSTANCE. Every field is final, so the values never change after initialization.
 */
package ui.text.selection;

public final class AldaVelSheet {

    /**
     * Single shared instance. The getters are instance methods but read static fields, so any
     * instance would return the same values.
     */
    public static final AldaVelSheet INSTANCE = new AldaVelSheet();
    /**
     * Initializers run in declaration order, not numeric order. key29 is computed first and key61
     * last, so the calls to g2.g_2.a happen in that sequence.
     */
    public static final long key29 = g2.g_2.a(29);
    public static final long key31 = g2.g_2.a(31);
    public static final long key36 = g2.g_2.a(36);
    public static final long key50 = g2.g_2.a(50);
    public static final long key53 = g2.g_2.a(53);
    public static final long key52 = g2.g_2.a(52);
    public static final long key54 = g2.g_2.a(54);
    public static final long key73 = g2.g_2.a(73);
    public static final long key21 = g2.g_2.a(21);
    public static final long key22 = g2.g_2.a(22);
    public static final long key19 = g2.g_2.a(19);
    public static final long key20 = g2.g_2.a(20);
    public static final long key92 = g2.g_2.a(92);
    public static final long key93 = g2.g_2.a(93);
    public static final long key122 = g2.g_2.a(122);
    public static final long key123 = g2.g_2.a(123);
    public static final long key124 = g2.g_2.a(124);
    public static final long key66 = g2.g_2.a(66);
    public static final long key67 = g2.g_2.a(67);
    public static final long key112 = g2.g_2.a(112);
    public static final long key279 = g2.g_2.a(279);
    public static final long key277 = g2.g_2.a(277);
    public static final long key278 = g2.g_2.a(278);
    public static final long key61 = g2.g_2.a(61);

    /**
     * Getters follow a different order from the fields, so match them by name suffix: getKey112
     * returns key112, the value for 112.
     */
    public final long getKey112() {
        return key112;
    }

    public final long getKey19() {
        return key19;
    }

    public final long getKey20() {
        return key20;
    }

    public final long getKey21() {
        return key21;
    }

    public final long getKey22() {
        return key22;
    }

    public final long getKey277() {
        return key277;
    }

    public final long getKey278() {
        return key278;
    }

    public final long getKey279() {
        return key279;
    }

    public final long getKey29() {
        return key29;
    }

    public final long getKey31() {
        return key31;
    }

    public final long getKey36() {
        return key36;
    }

    public final long getKey50() {
        return key50;
    }

    public final long getKey52() {
        return key52;
    }

    public final long getKey53() {
        return key53;
    }

    public final long getKey54() {
        return key54;
    }

    /**
     * Returns key61, the last field initialized. Like every getter, it reads a value already fixed
     * once the class has loaded.
     */
    public final long getKey61() {
        return key61;
    }

    public final long getKey66() {
        return key66;
    }

    public final long getKey67() {
        return key67;
    }

    public final long getKey73() {
        return key73;
    }

    public final long getKey92() {
        return key92;
    }

    public final long getKey93() {
        return key93;
    }

    public final long getKey122() {
        return key122;
    }

    public final long getKey123() {
        return key123;
    }

    public final long getKey124() {
        return key124;
    }
}
