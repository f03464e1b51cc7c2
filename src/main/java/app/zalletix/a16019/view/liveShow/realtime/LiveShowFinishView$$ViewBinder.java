/*
 * Wires LiveShowFinishView to its inflated layout. bind looks up each required view by id inside
 * source and casts it into the matching field of target. It also gives the close button a
 * debouncing click listener that calls onViewClicked. unbind clears the five view fields but
 * leaves the click listener attached to the close button.
 */
package app.zalletix.a16019.view.liveShow.realtime;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a16019.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowFinishView$$ViewBinder<T extends LiveShowFinishView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source, so bind can only run after the
        // layout has been inflated into it; the quoted text names the field in that failure.
        target.mLivePicIv = finder.castView(finder.findRequiredView(source, R.id.live_pic_iv, "field 'mLivePicIv'"), R.id.live_pic_iv, "field 'mLivePicIv'");
        target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'"), R.id.title_tv, "field 'mTitleTv'");
        target.mNumTv = finder.castView(finder.findRequiredView(source, R.id.num_tv, "field 'mNumTv'"), R.id.num_tv, "field 'mNumTv'");
        target.mNameTv = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'"), R.id.name_tv, "field 'mNameTv'");
        target.mHeadIv = finder.castView(finder.findRequiredView(source, R.id.head_iv, "field 'mHeadIv'"), R.id.head_iv, "field 'mHeadIv'");
        ((View) finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.mLivePicIv = null;
        target.mTitleTv = null;
        target.mNumTv = null;
        target.mNameTv = null;
        target.mHeadIv = null;
    }
}
