/*
 * Holds four string fields, description, icon, id and main, each read and written through a plain
 * getter and setter with no checks.
 */
package weather2;

public final class Weather2 {
    public static final int $stable = 8;

    private String description;
    private String icon;
    /**
     * The id is stored as a string, so numeric comparison needs parsing by the caller; unset
     * fields read as null.
     */
    private String id;
    private String main;

    public final String getDescription() {
        return this.description;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final String getMain() {
        return this.main;
    }

    public final void setDescription(final String description) {
        this.description = description;
    }

    public final void setIcon(final String icon) {
        this.icon = icon;
    }

    public final void setId(final String id) {
        this.id = id;
    }

    public final void setMain(final String main) {
        this.main = main;
    }
}
