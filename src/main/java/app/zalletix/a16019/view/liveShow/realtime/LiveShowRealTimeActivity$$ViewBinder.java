package app.zalletix.a16019.view.liveShow.realtime;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.a16019.R;

import butterknife.ButterKnife;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public class LiveShowRealTimeActivity$$ViewBinder<T extends app.zalletix.a16019.view.liveShow.realtime.LiveShowRealTimeActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mSurfaceLl = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.surface_ll, "field 'mSurfaceLl'"), R.id.surface_ll, "field 'mSurfaceLl'");
        target.mTextureView = (PLVideoTextureView) finder.castView((View) finder.findRequiredView(
                source, R.id.texture_view, "field 'mTextureView'"), R.id.texture_view, "field 'mTextureView'");
        target.mContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.container, "field 'mContainer'"), R.id.container, "field 'mContainer'");
        target.mLoadingContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.loading_container, "field 'mLoadingContainer'"), R.id.loading_container, "field 'mLoadingContainer'");
    }

    /**
     * Clears the bound views so none are held after ButterKnife.unbind in onDestroy.
     */
    @Override public void unbind(T target) {
        target.mSurfaceLl = null;
        target.mTextureView = null;
        target.mContainer = null;
        target.mLoadingContainer = null;
    }
}
