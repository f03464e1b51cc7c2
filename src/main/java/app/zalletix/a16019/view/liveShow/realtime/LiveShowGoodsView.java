/*
 * Half-screen panel listing the goods a live show recommends; it starts hidden until
 * setPanelVisible shows it. showGoods stores the live id from a LiveBean and replaces the
 * adapter's list. An item click then opens that item's detail page for the stored live id, and the
 * cart button opens the shopping cart for the logged-in user's business and the first listed
 * item's store. When a contract view is present, both navigations wait for its checkLogin callback
 * and run only on a positive result; without one they run directly.
 */
package app.zalletix.a16019.view.liveShow.realtime;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import app.zalletix.a16019.R;
import app.zalletix.a16019.core.LoginChecker;
import app.zalletix.a16019.helper.GoodsNavigator;
import app.zalletix.a16019.helper.ShapeHelper;
import app.zalletix.a16019.model.javabean.GoodsBean;
import app.zalletix.a16019.model.javabean.liveShow.LiveBean;
import app.zalletix.a16019.view.liveShow.LiveShowContract;
import app.zalletix.a16019.view.liveShow.LiveShowListeners;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.collection.CollectionUtils;
import com.u1city.androidframe.common.image.ImageUrlUtils;
import com.u1city.androidframe.common.text.StringUtils;

import java.util.List;

public class LiveShowGoodsView extends LinearLayout {
    @Bind(R.id.goods_rv)
    RecyclerView mGoodsRv;
    @Bind(R.id.go_shopping_cart_btn)
    Button mGoShoppingCartBtn;
    @Bind(R.id.space_view)
    Space mSpaceView;

    private Context context;
    private LiveShowContract.LiveShowView listener;

    private GoodsAdapter adapter;
    private String liveId; //直播Id

    public LiveShowGoodsView(Context context, LiveShowContract.LiveShowView listener) {
        super(context);
        // Height is fixed at half the screen height, e.g. 960 px on a 1920 px tall screen.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2));
        this.context = context;
        this.listener = listener;
        // The panel starts GONE; setPanelVisible toggles it.
        setVisibility(GONE);
        inflate(context, R.layout.view_live_show_goods, this);
        ButterKnife.bind(this);

        mGoodsRv.setLayoutManager(new LinearLayoutManager(context));

        // The adapter starts with no data. The empty view carries a fixed tip text and is shown
        // until showGoods supplies items.
        adapter = new GoodsAdapter(null);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_goods_category_level_fragment, null);
        TextView tips = emptyView.findViewById(R.id.empty_tv);
        tips.setText("暂时未获取到主播推荐的商品哦~");
        adapter.setEmptyView(emptyView);
        mGoodsRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are ignored until showGoods has received a bean with a non-empty live id,
                // because the detail page is opened for that id.
                if (!StringUtils.isEmpty(liveId)) {
                    // The item is read when the click happens and captured as final, so the
                    // asynchronous login callback navigates with that same goods object.
                    final GoodsBean goods = LiveShowGoodsView.this.adapter.getItem(position);

                    if (listener != null) {
                        listener.checkLogin(new LiveShowListeners.LoginCallback() {
                            @Override
                            public void onLoginResult(boolean isLogin) {
                                if (isLogin) {
                                    GoodsNavigator.startGoodsDetail(context, liveId, "1", goods.getLocalItemId(), String.valueOf(goods.getStoreId()));
                                }
                            }
                        });
                    } else {
                        GoodsNavigator.startGoodsDetail(context, liveId, "1", goods.getLocalItemId(), String.valueOf(goods.getStoreId()));
                    }
                }
            }
        });

        // The cart button gets a 16dp rounded background in the main color.
        ShapeHelper.getInstance().setRoundColorRes(mGoShoppingCartBtn, SizeUtils.dp2px(16.0F), R.color.main_color);

        // The context is cast to Activity, so this view must be built with an Activity. When a
        // navigation bar is visible, the bottom spacer reserves its height, falling back to 45dp
        // when the reported height is zero or less.
        if (BarUtils.isNavBarVisible((Activity) context)) {
            int navigationBarHeight = BarUtils.getNavBarHeight();
            mSpaceView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    navigationBarHeight <= 0 ? SizeUtils.dp2px(45.0F) : navigationBarHeight));
            mSpaceView.setVisibility(VISIBLE);
        }
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    public void setPanelVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void showGoods(LiveBean bean, List<GoodsBean> goodsList) {
        // A null bean keeps the previous live id, but the list is still replaced with goodsList.
        if (bean != null) {
            liveId = bean.getLiveId();
        }

        if (adapter != null) {
            adapter.setNewData(goodsList);
        }
    }

    /**
     * 获取店铺ID
     */
    private String getStoreId() {
        // The store id comes from the first listed item; with no items, an empty string is
        // returned instead.
        return !CollectionUtils.isEmpty(adapter.getData()) ? String.valueOf(adapter.getItem(0).getStoreId()) : "";
    }

    @OnClick(R.id.go_shopping_cart_btn)
    public void onViewClicked() {
        if (listener != null) {
            listener.checkLogin(new LiveShowListeners.LoginCallback() {
                @Override
                public void onLoginResult(boolean isLogin) {
                    if (isLogin) {
                        // This runs only after a positive login result, and it reads
                        // LoginChecker.loginUser for the business id.
                        GoodsNavigator.startShoppingCart(context, String.valueOf(LoginChecker.loginUser.getBusinessId()), getStoreId());
                    }
                }
            });
        } else {
            // Without a contract view there is no login check, so LoginChecker.loginUser must
            // already be set when the button is pressed.
            GoodsNavigator.startShoppingCart(context, String.valueOf(LoginChecker.loginUser.getBusinessId()), getStoreId());
        }
    }

    /**
     * Rows use item_live_show_goods_new, and convert hands each row to bindGoods.
     */
    private class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
        public GoodsAdapter(@Nullable List<GoodsBean> data) {
            super(R.layout.item_live_show_goods_new, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsBean item) {
            bindGoods(helper, item);
        }

        protected void bindGoods(BaseViewHolder helper, GoodsBean goods) {
            TextView numberTv = helper.getView(R.id.number_tv);
            // The rank label shows getRange on a 10dp rounded background.
            numberTv.setText(goods.getRange());
            ShapeHelper.getInstance().setRoundColorRes(numberTv, SizeUtils.dp2px(10.0F), R.color.live_goods_number_bg);

            ImageView goodsIv = helper.getView(R.id.goods_iv);
            // Item pictures use the thumbnail helper with size 200 and fall back to the default
            // goods image.
            String picUrl = ImageUrlUtils.getThumbnailUrl(LiveShowGoodsView.this.getContext(), goods.getPicUrl(), 200);
            ImageLoader.getInstance().display(picUrl, R.drawable.ic_goods_default, goodsIv);

            helper.setText(R.id.title_tv, goods.getTitle());
            helper.setText(R.id.member_price_tv, goods.getMemberPriceText());
            TextView originPriceTv = helper.getView(R.id.original_price_tv);
            // The original price is shown struck through only when it exceeds the member price;
            // otherwise its text is cleared. For example, 99 against 79 shows 99 struck through,
            // while 79 against 79 shows nothing.
            if (goods.getPrice() > goods.getMemberPrice()) {
                originPriceTv.setText(goods.getPriceText());
                originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
            } else {
                originPriceTv.setText("");
            }

            // The divider is hidden only on the last row: with 5 items, positions 0 to 3 show it
            // and position 4 hides it.
            helper.setVisible(R.id.divide_v, helper.getAdapterPosition() != getItemCount() - 1);
        }
    }
}
