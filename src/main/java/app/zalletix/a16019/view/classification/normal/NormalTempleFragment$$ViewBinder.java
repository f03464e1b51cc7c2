/*
 * Wires the target fragment's five view fields to their layout views and clears them again. bind
 * looks up each view by id in the given source through the ButterKnife finder, casts it to the
 * field's type and assigns it. unbind sets the same five fields back to null, so the fragment
 * keeps no view references after teardown.
 */
package app.zalletix.a16019.view.classification.normal;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import app.zalletix.a16019.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.u1city.androidframe.customView.expandtabview.ExpandTabView;

public class NormalTempleFragment$$ViewBinder<T extends NormalTempleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is a required one, so a layout without one of these ids stops binding with
        // an error that names the quoted field.
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.normal_templet_toolbar, "field 'mToolbar'"), R.id.normal_templet_toolbar, "field 'mToolbar'");
        target.mExpandTabView = finder.castView(finder.findRequiredView(source, R.id.normal_templet_etv, "field 'mExpandTabView'"), R.id.normal_templet_etv, "field 'mExpandTabView'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.normal_templet_srl, "field 'mRefreshLayout'"), R.id.normal_templet_srl, "field 'mRefreshLayout'");
        target.mRvGoods = finder.castView(finder.findRequiredView(source, R.id.normal_templet_rv, "field 'mRvGoods'"), R.id.normal_templet_rv, "field 'mRvGoods'");
        target.mIv2Top = finder.castView(finder.findRequiredView(source, R.id.normal_templet_scroll_top_iv, "field 'mIv2Top'"), R.id.normal_templet_scroll_top_iv, "field 'mIv2Top'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mExpandTabView = null;
        target.mRefreshLayout = null;
        target.mRvGoods = null;
        target.mIv2Top = null;
    }
}
