/*
 * Binds LiveShowHeadView's background, time, photo, name and viewer-count views into target's
 * fields. The close and share buttons each get their own debouncing listener, and both listeners
 * call onViewClicked with the clicked view, which then dispatches on its id. unbind nulls the five
 * fields and leaves both listeners attached.
 */
package app.zalletix.a16019.view.liveShow.realtime;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a16019.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowHeadView$$ViewBinder<T extends LiveShowHeadView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The background is kept as a plain View, so no cast is applied.
        target.mBackgroundView = finder.findRequiredView(source, R.id.background_view, "field 'mBackgroundView'");
        target.mTimeTv = finder.castView(finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'"), R.id.time_tv, "field 'mTimeTv'");
        target.mPhotoIv = finder.castView(finder.findRequiredView(source, R.id.photo_iv, "field 'mPhotoIv'"), R.id.photo_iv, "field 'mPhotoIv'");
        target.mNameTv = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'"), R.id.name_tv, "field 'mNameTv'");
        target.mNumTv = finder.castView(finder.findRequiredView(source, R.id.num_tv, "field 'mNumTv'"), R.id.num_tv, "field 'mNumTv'");
        ((View) finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // Passing p0 lets onViewClicked tell close from share by the view's id.
                        target.onViewClicked(p0);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.share_iv, "method 'onViewClicked'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.mBackgroundView = null;
        target.mTimeTv = null;
        target.mPhotoIv = null;
        target.mNameTv = null;
        target.mNumTv = null;
    }
}
