/*
 * Read-only holder for one goods of a list, with a getter per field. Only the two price texts are
 * derived here.
 */
package app.zalletix.a16019.model.javabean;

import java.util.Locale;

/**
 * One goods of a list, as the shop server sends it.
 */
public class GoodsBean {
    private String localItemId;
    /**
     * GoodsNavigator reads 0 here as no store and opens the plain goods detail.
     */
    private int storeId;
    private String memberPriceLabel;
    private int isPreSale;
    private int itemStatus;
    private String range;
    private String picUrl;
    private String title;
    private double price;
    private double memberPrice;

    public String getLocalItemId() {
        return localItemId;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getMemberPriceLabel() {
        return memberPriceLabel;
    }

    public int getIsPreSale() {
        return isPreSale;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public String getRange() {
        return range;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public String getPriceText() {
        // Locale.US keeps a point as the decimal mark on any device. Two places with rounding, so
        // 9.5 gives "9.50" and 9.999 gives "10.00".
        return String.format(Locale.US, "%.2f", price);
    }

    public String getMemberPriceText() {
        return String.format(Locale.US, "%.2f", memberPrice);
    }
}
