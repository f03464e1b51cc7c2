/*
 * Fetches live show data from the shop server with ApiClient GET calls and hands each parsed
 * result to the attached view. Most answers pass through Reply, which drops them once the view has
 * gone and only logs JSON errors. loadLiveInfo keeps the live id that sendVisitRecord reports
 * with, so it has to run first. Its answer leads on to the stream and then to the customer info.
 * Entering, leaving and visiting are reports whose answers are ignored.
 */
package app.zalletix.a16019.view.liveShow;

import android.content.Context;

import app.zalletix.a16019.api.ApiClient;
import app.zalletix.a16019.core.LoginChecker;
import app.zalletix.a16019.model.javabean.GoodsBean;
import app.zalletix.a16019.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.a16019.model.javabean.liveShow.LiveBean;

import com.u1city.androidframe.core.mvp.presenter.Presenter;
import com.u1city.androidframe.utils.json.JsonParser;
import com.u1city.module.base.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Loads a live show, its goods and the customer's info, and reports entering and leaving.
 */
public class LiveShowPresenter extends Presenter<LiveShowContract.LiveShowView> {
    /**
     * Set only by loadLiveInfo, so it is null until that has run.
     */
    private String liveId;

    public LiveShowPresenter(Context context) {
    }

    /**
     * The live info comes first; a live that has not ended then hands on its stream, and the
     * customer's info follows for the chat.
     */
    public void loadLiveInfo(String liveId) {
        this.liveId = liveId;
        ApiClient.getInstance().get("live/info", ApiClient.params("liveId", liveId), new Reply() {
            @Override
            void onResult(JSONObject result) {
                LiveBean bean = JsonParser.getInstance().fromJson(result.toString(), LiveBean.class);
                getView().onLiveBeanLoaded(bean);
                // With the constant first, a null status counts as not "4" and still leads on.
                // With "4" the view gets the bean but neither a stream nor customer info.
                if (!"4".equals(bean.getLiveStatus())) {
                    // optString and optInt give "" and 0 for missing keys, so the view may get an
                    // empty url.
                    getView().onStreamReady(result.optString("playUrl"), bean.getLivePicUrl(), result.optInt("playerType"));
                    loadCustomerInfo();
                }
            }
        });
    }

    private void loadCustomerInfo() {
        // Implements ApiClient.Callback itself rather than Reply, so a failed request still
        // reaches the view, as a null bean.
        ApiClient.getInstance().get("customer/info", ApiClient.params("customerId", String.valueOf(LoginChecker.getCustomerId())), new ApiClient.Callback() {
            @Override
            public void onSuccess(ResponseData data) {
                // Stays null when parsing fails, so the view sees a bad answer the same way as a
                // failed request.
                NewCustomerMineInfoBean bean = null;
                try {
                    bean = JsonParser.getInstance().fromJson(data.getResult().toString(), NewCustomerMineInfoBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isViewAttached()) {
                    getView().onCustomerInfoLoaded(bean);
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().onCustomerInfoLoaded(null);
                }
            }
        });
    }

    /**
     * The goods of the live, then the one the anchor is showing now (null when none).
     */
    public void loadGoods(String liveId) {
        ApiClient.getInstance().get("live/goods", ApiClient.params("liveId", liveId), new Reply() {
            @Override
            void onResult(JSONObject result) throws JSONException {
                // getJSONArray throws when "items" is missing; Reply then logs the error, and the
                // view gets neither a list nor a selection.
                List<GoodsBean> goods = JsonParser.getInstance().parseList(result.getJSONArray("items").toString(), GoodsBean.class);
                getView().onGoodsLoaded(goods);
                String currentItemId = result.optString("currentItemId");
                GoodsBean selected = null;
                // The first item whose id equals currentItemId wins. With no match, selected stays
                // null and the view is still told.
                for (GoodsBean item : goods) {
                    if (item.getLocalItemId().equals(currentItemId)) {
                        selected = item;
                        break;
                    }
                }
                getView().onGoodsSelected(selected);
            }
        });
    }

    public void enterRoom(String liveId) {
        report("live/enter", liveId);
    }

    public void exitRoom(String liveId) {
        report("live/exit", liveId);
    }

    /**
     * Unlike enterRoom and exitRoom, this uses the id stored by the last loadLiveInfo.
     */
    public void sendVisitRecord() {
        report("live/visit", liveId);
    }

    /**
     * The answer is ignored; a failure is only logged by Reply.
     */
    private void report(String path, String liveId) {
        ApiClient.getInstance().get(path, ApiClient.params("liveId", liveId, "customerId", String.valueOf(LoginChecker.getCustomerId())), new Reply() {
            @Override
            void onResult(JSONObject result) {
            }
        });
    }

    /**
     * Hands a successful answer's Result on while the screen is there; failures are only logged.
     */
    private abstract class Reply implements ApiClient.Callback {
        abstract void onResult(JSONObject result) throws JSONException;

        @Override
        public void onSuccess(ResponseData data) {
            try {
                // Checked on every answer, since the screen may have gone while the request was
                // out; that is why each onResult can call getView without its own check.
                if (isViewAttached()) {
                    onResult(data.getResult());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String message) {
            android.util.Log.w("LiveShowPresenter", message);
        }
    }
}
