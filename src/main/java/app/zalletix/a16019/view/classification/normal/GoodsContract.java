/*
 * What the goods screen answers to: a loaded goods page or type list, a failure message, and a log
 * hook.
 */
package app.zalletix.a16019.view.classification.normal;

import com.u1city.module.base.ResponseData;

public interface GoodsContract {

    interface View {
        void onGoodsLoaded(boolean isRefresh, ResponseData responseData);

        void onLoadFailed(String message);

        void onTypesLoaded(ResponseData responseData);

        void showLog(String methodName);
    }
}
