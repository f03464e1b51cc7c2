/*
 * Starts the goods detail, store goods detail and shopping cart screens by intent action rather
 * than by class, passing ids as string extras. Each public method builds its intent and goes
 * through start. start keeps the intent inside this app's package and adds a new-task flag when
 * the context is not an Activity.
 */
package app.zalletix.a16019.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.zalletix.a16019.model.javabean.GoodsBean;

import com.u1city.androidframe.common.text.StringUtils;

/**
 * Opens the goods detail and shopping cart screens of the app; those screens are not part of this
 * part of the program, so they are asked for by action.
 */
public class GoodsNavigator {
    public static final String ACTION_GOODS_DETAIL = "app.zalletix.a16019.action.GOODS_DETAIL";
    public static final String ACTION_STORE_GOODS_DETAIL = "app.zalletix.a16019.action.STORE_GOODS_DETAIL";
    public static final String ACTION_SHOPPING_CART = "app.zalletix.a16019.action.SHOPPING_CART";

    public static void startGoodsDetail(Context context, String localItemId) {
        // Only the item id is sent; the detail screen gets no store id from this call.
        start(context, new Intent(ACTION_GOODS_DETAIL).putExtra("localItemId", localItemId));
    }

    public static void startGoodsDetail(Context context, GoodsBean goodsBean) {
        // A null bean or an empty item id opens nothing. A storeId of 0 opens the plain detail.
        // Any other value, say 12, opens the store detail with "12" as text.
        if (goodsBean != null && !StringUtils.isEmpty(goodsBean.getLocalItemId())) {
            if (goodsBean.getStoreId() == 0) {
                startGoodsDetail(context, goodsBean.getLocalItemId());
            } else {
                startStoreGoodsDetail(context, goodsBean.getLocalItemId(), String.valueOf(goodsBean.getStoreId()));
            }
        }
    }

    public static void startStoreGoodsDetail(Context context, String localItemId, String storeId) {
        start(context, new Intent(ACTION_STORE_GOODS_DETAIL).putExtra("localItemId", localItemId)
                .putExtra("storeId", storeId));
    }

    /**
     * Goods detail opened from a live show; fromType tells the detail screen where it came from.
     */
    public static void startGoodsDetail(Context context, String liveId, String fromType, String localItemId, String storeId) {
        start(context, new Intent(ACTION_GOODS_DETAIL).putExtra("liveId", liveId).putExtra("fromType", fromType)
                .putExtra("localItemId", localItemId).putExtra("storeId", storeId));
    }

    public static void startShoppingCart(Context context, String businessId, String storeId) {
        start(context, new Intent(ACTION_SHOPPING_CART).putExtra("businessId", businessId).putExtra("storeId", storeId));
    }

    private static void start(Context context, Intent intent) {
        // setPackage limits resolution to activities of this app, so only they can match these
        // actions.
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            // Android requires this flag when an activity is started from a context that is not an
            // Activity, such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
