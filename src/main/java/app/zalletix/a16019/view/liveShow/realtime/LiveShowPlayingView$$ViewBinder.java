/*
 * Connects LiveShowPlayingView to its inflated layout. bind looks up each annotated child by id,
 * stores twelve of them in the view's fields and attaches click listeners to six views. All six
 * listeners forward to the single onViewClicked method, which branches on the clicked view's id.
 * unbind nulls the twelve fields but leaves the listeners attached.
 */
package app.zalletix.a16019.view.liveShow.realtime;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a16019.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowPlayingView$$ViewBinder<T extends app.zalletix.a16019.view.liveShow.realtime.LiveShowPlayingView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails with the quoted description if the id is absent from the layout. castView
    // fails the same way when the found view is not of the field's declared type.
    target.mBaseCl = finder.castView(finder.findRequiredView(source, R.id.base_cl, "field 'mBaseCl'"), R.id.base_cl, "field 'mBaseCl'");
    target.mTopView = finder.castView(finder.findRequiredView(source, R.id.top_view, "field 'mTopView'"), R.id.top_view, "field 'mTopView'");
    // The variable view is reused for every child that needs both a field and a listener, so each
    // listener goes on the view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.goods_iv, "field 'mGoodsIv' and method 'onViewClicked'");
    target.mGoodsIv = finder.castView(view, R.id.goods_iv, "field 'mGoodsIv'");
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, and onViewClicked
    // adds its own throttle on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGoodsPriceTv = finder.castView(finder.findRequiredView(source, R.id.goods_price_tv, "field 'mGoodsPriceTv'"), R.id.goods_price_tv, "field 'mGoodsPriceTv'");
    target.mChatRv = finder.castView(finder.findRequiredView(source, R.id.chat_rv, "field 'mChatRv'"), R.id.chat_rv, "field 'mChatRv'");
    target.mGoodsFloatIv = finder.castView(finder.findRequiredView(source, R.id.goods_float_iv, "field 'mGoodsFloatIv'"), R.id.goods_float_iv, "field 'mGoodsFloatIv'");
    target.mGoodsFloatTitleTv = finder.castView(finder.findRequiredView(source, R.id.goods_float_title_tv, "field 'mGoodsFloatTitleTv'"), R.id.goods_float_title_tv, "field 'mGoodsFloatTitleTv'");
    target.mGoodsFloatPriceTv = finder.castView(finder.findRequiredView(source, R.id.goods_float_price_tv, "field 'mGoodsFloatPriceTv'"), R.id.goods_float_price_tv, "field 'mGoodsFloatPriceTv'");
    // The floating goods card shares onViewClicked with the bottom goods image, so both open the
    // same goods detail.
    view = finder.findRequiredView(source, R.id.goods_float_rl, "field 'mGoodsFloatRl' and method 'onViewClicked'");
    target.mGoodsFloatRl = finder.castView(view, R.id.goods_float_rl, "field 'mGoodsFloatRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mOptionsLl = finder.castView(finder.findRequiredView(source, R.id.options_ll, "field 'mOptionsLl'"), R.id.options_ll, "field 'mOptionsLl'");
    target.mFaceFl = finder.castView(finder.findRequiredView(source, R.id.face_fl, "field 'mFaceFl'"), R.id.face_fl, "field 'mFaceFl'");
    view = finder.findRequiredView(source, R.id.goods_collection_iv, "field 'mGoodsCollectionIv' and method 'onViewClicked'");
    target.mGoodsCollectionIv = finder.castView(view, R.id.goods_collection_iv, "field 'mGoodsCollectionIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The emoji, chat input and window buttons get listeners only. They have no fields, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.emoji_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_enter_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.window_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * After this the fields are null, and LiveShowPlayingView's own null checks on mTopView, mBaseCl
   * and mGoodsFloatRl rely on that. The listeners still hold target, so clicks keep reaching it.
   */
  @Override public void unbind(T target) {
    target.mBaseCl = null;
    target.mTopView = null;
    target.mGoodsIv = null;
    target.mGoodsPriceTv = null;
    target.mChatRv = null;
    target.mGoodsFloatIv = null;
    target.mGoodsFloatTitleTv = null;
    target.mGoodsFloatPriceTv = null;
    target.mGoodsFloatRl = null;
    target.mOptionsLl = null;
    target.mFaceFl = null;
    target.mGoodsCollectionIv = null;
  }
}
