package app.model3;

/**
 * The type of available payment plans.
 */
public enum PaymentPlanType {
    ONE_TIME,
    EXTENDED,
    /**
     * ordinal() follows declaration order (ONE_TIME 0, EXTENDED 1, UNKNOWN 2), so inserting
     * constants shifts it.
     */
    UNKNOWN
}
