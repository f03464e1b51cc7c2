/*
 * Fetches goods types and pages of goods for the attached view and reports each answer through
 * GoodsContract.View. pageIndex is the one piece of state, shared by successive loadGoods calls.
 * Answers that arrive after the view is detached are dropped.
 */
package app.zalletix.a16019.view.classification.normal;

import android.content.Context;

import app.zalletix.a16019.api.ApiClient;

import com.u1city.androidframe.framework.mvp.base.Presenter;
import com.u1city.module.base.ResponseData;

/**
 * Loads the goods types and the goods list page by page.
 */
public class GoodsPresenter extends Presenter<GoodsContract.View> {
    /**
     * Sent as pageSize with every page request.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * The next page to ask for, starting at 1.
     */
    private int pageIndex = 1;

    /**
     * The context is not kept.
     */
    public GoodsPresenter(Context context) {
    }

    /**
     * A refresh starts again at page 1; the page index moves on only when a page has arrived.
     */
    public void loadGoods(final boolean isRefresh, String typeId, String subTypeId, int sortType) {
        getView().showLog("loadGoods");
        if (isRefresh) {
            pageIndex = 1;
        }
        ApiClient.getInstance().get("goods/list", ApiClient.params("typeId", typeId, "subTypeId", subTypeId,
                "sortType", String.valueOf(sortType), "pageIndex", String.valueOf(pageIndex),
                "pageSize", String.valueOf(PAGE_SIZE)), new ApiClient.Callback() {
            @Override
            public void onSuccess(ResponseData data) {
                // Counts up only on success, so a failed page is asked for again with the same
                // index. A refresh loads page 1 and sets 2, a failed load leaves 2, and the next
                // load asks for page 2 again.
                pageIndex++;
                // The answer may come after the screen has gone, so the view is checked before it
                // is told.
                if (isViewAttached()) {
                    getView().onGoodsLoaded(isRefresh, data);
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().onLoadFailed(message);
                }
            }
        });
    }

    public void loadGoodsTypes() {
        getView().showLog("loadGoodsTypes");
        ApiClient.getInstance().get("goods/types", ApiClient.params(), new ApiClient.Callback() {
            @Override
            public void onSuccess(ResponseData data) {
                if (isViewAttached()) {
                    getView().onTypesLoaded(data);
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().onLoadFailed(message);
                }
            }
        });
    }
}
