/*
 * Generated ButterKnife binder that looks up four required views by resource id in the source,
 * casts them to the activity's field types, and stores them in those fields. unbind sets the same
 * four fields back to null so the activity stops holding the views.
 */
package app.zalletix.a16019.view.liveShow.realtime;

import app.zalletix.a16019.R;

import butterknife.ButterKnife;

public class LiveShowRealTimeActivity$$ViewBinder<T extends app.zalletix.a16019.view.liveShow.realtime.LiveShowRealTimeActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // For each field, findRequiredView finds the view by id and fails with the quoted field
        // description if it is absent. castView then converts it to the field's declared type.
        target.mSurfaceLl = finder.castView(finder.findRequiredView(
                source, R.id.surface_ll, "field 'mSurfaceLl'"), R.id.surface_ll, "field 'mSurfaceLl'");
        target.mTextureView = finder.castView(finder.findRequiredView(
                source, R.id.texture_view, "field 'mTextureView'"), R.id.texture_view, "field 'mTextureView'");
        target.mContainer = finder.castView(finder.findRequiredView(
                source, R.id.container, "field 'mContainer'"), R.id.container, "field 'mContainer'");
        target.mLoadingContainer = finder.castView(finder.findRequiredView(
                source, R.id.loading_container, "field 'mLoadingContainer'"), R.id.loading_container, "field 'mLoadingContainer'");
    }

    /**
     * Clears exactly the four fields that bind sets. Reached through ButterKnife.unbind in the
     * activity's onDestroy.
     */
    @Override public void unbind(T target) {
        target.mSurfaceLl = null;
        target.mTextureView = null;
        target.mContainer = null;
        target.mLoadingContainer = null;
    }
}
