/*
 * Value object for one purchase: product id, token, package name and order id, all mutable and
 * nullable. equals and hashCode both use only productId, token and packageName. Two items that
 * differ only in orderId are therefore equal and hash alike, which keeps the pair consistent for
 * sets and map keys.
 */
package app.billing;

public class PurchaseItem {
    private String orderId;
    private String packageName;
    private String productId;
    private String token;

    public PurchaseItem(String productId, String token, String packageName, String orderId) {
        this.productId = productId;
        this.token = token;
        this.packageName = packageName;
        this.orderId = orderId;
    }

    @Override
    public boolean equals(Object o) {
        // Starts true; once the class and the first two field checks pass, only a packageName
        // mismatch can turn it false.
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PurchaseItem item = (PurchaseItem) o;
        String str = this.productId;
        // Null-safe comparison: two null product ids count as equal, but one null and one set do
        // not.
        if (str != null ? !str.equals(item.productId) : item.productId != null) {
            return false;
        }
        String str2 = this.token;
        if (str2 != null ? !str2.equals(item.token) : item.token != null) {
            return false;
        }
        String str3 = this.packageName;
        String str4 = item.packageName;
        if (!(str3 == null ? str4 == null : str3.equals(str4))) {
            result = false;
        }
        return result;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getToken() {
        return this.token;
    }

    @Override
    public int hashCode() {
        String str = this.productId;
        int result = 0;
        // Folds the three equality fields with multiplier 31, counting null as 0: (h(productId) *
        // 31 + h(token)) * 31 + h(packageName). An item with all three null hashes to 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.token;
        int result2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.packageName;
        if (str3 != null) {
            result = str3.hashCode();
        }
        return result2 + result;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
