package weather2;

/**
 * Mutable holder for one weather condition; every field may be null until set.
 */
public final class Weather2 {
    public static final int $stable = 8;

    private String description;
    private String icon;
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

    public final void setDescription(final String str) {
        this.description = str;
    }

    public final void setIcon(final String str) {
        this.icon = str;
    }

    public final void setId(final String str) {
        this.id = str;
    }

    public final void setMain(final String str) {
        this.main = str;
    }
}
