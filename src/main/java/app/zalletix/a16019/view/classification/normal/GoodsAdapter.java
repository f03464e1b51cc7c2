/*
 * Binds each GoodsBean to a cell of a layout the caller chooses: a thumbnail, the title, a price
 * text and a cart button. The button's visibility follows one adapter-wide flag. Taps on it are
 * reported through BaseQuickAdapter's child click listener rather than handled here.
 */
package app.zalletix.a16019.view.classification.normal;

import android.content.Context;
import android.widget.ImageView;

import app.zalletix.a16019.R;
import app.zalletix.a16019.model.javabean.GoodsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.image.ImageUrlUtils;
import com.u1city.androidframe.common.text.StringUtils;

/**
 * Goods grid items: picture, title, price and, when the shop allows it, a cart button.
 */
public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    private final Context context;
    private boolean showShoppingCart;

    public GoodsAdapter(Context context, int layoutRes) {
        super(layoutRes);
        this.context = context;
    }

    /**
     * Affects cells bound after the change; cells already on screen keep their state until they
     * are bound again.
     */
    public void setShowShoppingCart(boolean showShoppingCart) {
        this.showShoppingCart = showShoppingCart;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageView picture = helper.getView(R.id.goods_pic_iv);
        // Asks for a thumbnail of size 300 and passes ic_goods_default as the placeholder.
        ImageLoader.getInstance().display(ImageUrlUtils.getThumbnailUrl(context, item.getPicUrl(), 300), R.drawable.ic_goods_default, picture);
        helper.setText(R.id.goods_title_tv, item.getTitle());
        // A member price label shows in place of the price.
        helper.setText(R.id.goods_price_tv, StringUtils.isEmpty(item.getMemberPriceLabel())
                ? "¥" + item.getPriceText() : item.getMemberPriceLabel());
        helper.setVisible(R.id.goods_cart_tv, showShoppingCart);
        helper.addOnClickListener(R.id.goods_cart_tv);
    }
}
