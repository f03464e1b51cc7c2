/*
 * Binds LiveShowGoodsView's goods list, cart button and bottom spacer by id into target's fields.
 * The cart button view is looked up once and used both for its field and for a debouncing listener
 * that calls onViewClicked. unbind nulls the three fields.
 */
package app.zalletix.a16019.view.liveShow.realtime;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Space;

import app.zalletix.a16019.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowGoodsView$$ViewBinder<T extends LiveShowGoodsView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mGoodsRv = finder.castView(finder.findRequiredView(source, R.id.goods_rv, "field 'mGoodsRv'"), R.id.goods_rv, "field 'mGoodsRv'");
        View view;
        // One lookup serves both the field and the click handler, which is why its description
        // names both.
        view = finder.findRequiredView(source, R.id.go_shopping_cart_btn, "field 'mGoShoppingCartBtn' and method 'onViewClicked'");
        target.mGoShoppingCartBtn = finder.castView(view, R.id.go_shopping_cart_btn, "field 'mGoShoppingCartBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The spacer is bound so the constructor can resize it for the navigation bar.
        target.mSpaceView = finder.castView(finder.findRequiredView(source, R.id.space_view, "field 'mSpaceView'"), R.id.space_view, "field 'mSpaceView'");
    }

    @Override
    public void unbind(T target) {
        target.mGoodsRv = null;
        target.mGoShoppingCartBtn = null;
        target.mSpaceView = null;
    }
}
