package app.rennorex;

/** Resource ID of the debug groups. */
public abstract class RennoRex {

    /**
     * Mutable static int, not a compile-time constant. It must equal the ID of the debug_groups
     * resource.
     */
    public static int debug_groups = 2130903043;
}
