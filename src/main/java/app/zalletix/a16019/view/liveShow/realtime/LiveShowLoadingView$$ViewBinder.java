/*
 * Connects LiveShowLoadingView to its inflated layout: bind finds the background image, the
 * loading text and the progress image by id and stores them in the view's fields. It fails with
 * the quoted field name if an id is missing.
 */
package app.zalletix.a16019.view.liveShow.realtime;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a16019.R;

import butterknife.ButterKnife;

public class LiveShowLoadingView$$ViewBinder<T extends app.zalletix.a16019.view.liveShow.realtime.LiveShowLoadingView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mBgIv = finder.castView(finder.findRequiredView(source, R.id.live_show_loading_bg_iv, "field 'mBgIv'"), R.id.live_show_loading_bg_iv, "field 'mBgIv'");
    target.mLoadingTv = finder.castView(finder.findRequiredView(source, R.id.live_show_loading_tv, "field 'mLoadingTv'"), R.id.live_show_loading_tv, "field 'mLoadingTv'");
    target.mProgressIv = finder.castView(finder.findRequiredView(source, R.id.layout_live_show_progress_iv, "field 'mProgressIv'"), R.id.layout_live_show_progress_iv, "field 'mProgressIv'");
  }

  /**
   * Runs through ButterKnife.unbind. Afterwards the three fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mBgIv = null;
    target.mLoadingTv = null;
    target.mProgressIv = null;
  }
}
