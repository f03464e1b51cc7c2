package app.zalletix.a16019.model.javabean.customer;

/**
 * The logged-in customer's membership, as the shop server sends it.
 */
public class NewCustomerMineInfoBean {
    private int guiderId;
    /**
     * Read through getIsSVIP. The flag is returned as sent, with no check against currentVIPLevel.
     */
    private boolean isSVIP;
    private int currentVIPLevel;

    public int getGuiderId() {
        return guiderId;
    }

    public boolean getIsSVIP() {
        return isSVIP;
    }

    public int getCurrentVIPLevel() {
        return currentVIPLevel;
    }
}
