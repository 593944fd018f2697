/*
 * Checkout contract covering cart edits, coupons, shop and shipping choices, order loading and
 * checkout, plus getState. Each operation takes a trailing continuation parameter and returns
 * Object. OrderApiDefaults supplies the default argument of loadOrder.
 */
package app.order.checkout;

import com.evrolor.print.beans.ArticleOption;

import print.model.ShippingType;

public interface CheckoutRepository {

    abstract class OrderApiDefaults {
        /**
         * When bit 0 of i is set, z was omitted and becomes false; when it is clear, the given z
         * is kept. For example, i = 1 calls loadOrder(false, continuation). A non-null obj is
         * rejected before any default applies.
         */
        public static Object loadOrder$default(CheckoutRepository checkoutRepository, boolean z, m00.a_2 continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadOrder");
            }
            if ((i & 1) != 0) {
                z = false;
            }
            return checkoutRepository.loadOrder(z, continuation);
        }
    }

    Object addArticle(String str, m00.a_2 continuation);

    Object applyCoupon(String str, m00.a_2 continuation);

    Object checkout(m00.a_2 continuation);

    Object clearCart(m00.a_2 continuation);

    v30.h_2 getState();

    Object loadOrder(boolean z, m00.a_2 continuation);

    Object loadShippingOptions(m00.a_2 continuation);

    Object loadSubShop(int i, m00.a_2 continuation);

    Object moveItem(int i, int i2, m00.a_2 continuation);

    Object performAction(ArticleOption.Action action, m00.a_2 continuation);

    Object refreshOrder(m00.a_2 continuation);

    Object removeItem(int i, m00.a_2 continuation);

    Object saveDetails(ShippingType shippingType, m00.a_2 continuation);

    Object selectShop(String str, m00.a_2 continuation);

    Object updateQuantity(int i, m00.a_2 continuation);
}
