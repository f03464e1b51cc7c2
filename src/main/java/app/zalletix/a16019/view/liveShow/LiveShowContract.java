/*
 * The screen side of the live show: actions the presenter may ask of the screen, and callbacks it
 * calls as the live, its stream, the customer and the goods arrive.
 */
package app.zalletix.a16019.view.liveShow;

import android.support.v4.app.FragmentManager;

import app.zalletix.a16019.model.javabean.GoodsBean;
import app.zalletix.a16019.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.a16019.model.javabean.liveShow.LiveBean;

import java.util.List;

public interface LiveShowContract {

    interface LiveShowView {
        void finish();

        void checkLogin(LiveShowListeners.LoginCallback callback);

        FragmentManager getSupportFragmentManager();

        void setGoodsShown(boolean shown);

        void onLiveBeanLoaded(LiveBean bean);

        /**
         * LiveShowPresenter fills url and type from the live info's playUrl and playerType, which
         * are empty and 0 when missing; bgUrl is the live's picture.
         */
        void onStreamReady(String url, String bgUrl, int type);

        void onCustomerInfoLoaded(NewCustomerMineInfoBean bean);

        void onGoodsLoaded(List<GoodsBean> goodsList);

        void onGoodsSelected(GoodsBean goods);
    }
}
