/*
 * Sends one cart/add request per call. The request carries the customer id from LoginChecker and
 * the store and activity ids fixed at construction, and the outcome is then toasted on the given
 * activity.
 */
package app.zalletix.a16019.view.productDetail.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.zalletix.a16019.api.ApiClient;
import app.zalletix.a16019.core.LoginChecker;

import com.u1city.androidframe.common.toast.ToastUtils;
import com.u1city.module.base.ResponseData;

/**
 * Puts goods into the customer's shopping cart on the shop server.
 */
public class CartAddHelper {
    private final String storeId;
    private final String activityId;

    public CartAddHelper(Context context, String storeId, String activityId) {
        this.storeId = storeId;
        this.activityId = activityId;
    }

    public void addGoodsToCart(final Activity activity, View view, String localItemId) {
        ApiClient.getInstance().get("cart/add", ApiClient.params("customerId", String.valueOf(LoginChecker.getCustomerId()),
                "localItemId", localItemId, "storeId", storeId, "activityId", activityId), new ApiClient.Callback() {
            @Override
            public void onSuccess(ResponseData data) {
                // Success shows the fixed added-to-cart text, whatever the result holds.
                ToastUtils.show(activity, "已加入购物车");
            }

            @Override
            public void onFailure(String message) {
                // On failure the message from the callback is shown as it is.
                ToastUtils.show(activity, message);
            }
        });
    }
}
