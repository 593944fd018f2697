/*
 * Immutable record of the border style id chosen for a page index, with a lastUpdate stamp; all
 * values are fixed by the constructor.
 */
package app.article.response;

public final class PageBorderState {
    public static final int $stable = 0;
    private final long lastUpdate;
    private final int pageIndex;
    private final int borderStyleId;

    /**
     * Stores the arguments as given, with no range checks.
     */
    public PageBorderState(long lastUpdate, int pageIndex, int borderStyleId) {
        this.lastUpdate = lastUpdate;
        this.pageIndex = pageIndex;
        this.borderStyleId = borderStyleId;
    }

    public final int getBorderStyleId() {
        return this.borderStyleId;
    }

    public final long getLastUpdate() {
        return this.lastUpdate;
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }
}
