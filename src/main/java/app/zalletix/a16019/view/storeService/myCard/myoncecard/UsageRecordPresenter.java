/*
 * Fetches a card's consumption records one page at a time and hands the parsed page, or a failure,
 * to the view, always passing along whether the load was a refresh. The base presenter keeps the
 * paging state, which a refresh resets and each successful response advances.
 */
package app.zalletix.a16019.view.storeService.myCard.myoncecard;

import android.content.Context;

import app.zalletix.a16019.api.ApiClient;
import app.zalletix.a16019.model.javabean.storeService.UsageRecordBean;

import com.u1city.androidframe.framework.v1.support.presenter.BasePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.BaseResponse;
import com.u1city.module.common.RequestCallback;

/**
 * 使用记录presenter
 */

public class UsageRecordPresenter extends BasePresenter<UsageRecordContract.View> {
    public UsageRecordPresenter(Context context){super(context);}

    @Override
    public void destroy() {

    }

    /**
     * A refresh resets paging so the first page is requested again, while a plain call continues
     * from the current page.
     */
    public void loadUsageRecords(final boolean refresh, String cardNo){
        if (refresh){
            resetPage();
        }
        ApiClient.getInstance().getCustomerCardConsumptionList(cardNo, "" + getPageIndex(), "" + getPageSize(), new RequestCallback(context, true) {

            @Override
            public void onResult(BaseResponse t) throws Exception {
                // The page counter moves forward only after a response arrives, so a failed
                // request retries the same page.
                UsageRecordPresenter.this.nextPage();
                final UsageRecordBean bean = JsonHelper.getInstance().fromJson(t.getResult(), UsageRecordBean.class);
                UsageRecordPresenter.this.getView().getCustomerCardConsumptionListSuccess(refresh, bean);
            }

            @Override
            public void onError(int statusCode) {
                UsageRecordPresenter.this.getView().getCustomerCardConsumptionListFail(refresh);
            }
            @Override
            public void onFailure(BaseResponse t) {
                // The base callback's own failure handling runs before the view is told.
                super.onFailure(t);
                UsageRecordPresenter.this.getView().getCustomerCardConsumptionListFail(refresh);
            }
        });
    }

}
