/*
 * Binds the search screen's text field and result list for ButterKnife: bind finds each required
 * id in the source, casts the view and stores it on the target. unbind clears both fields so the
 * target no longer holds the views.
 */
package app.zalletix.a16019.view.product.productSearch;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import app.zalletix.a16019.R;

import butterknife.ButterKnife;

public class NewProSearchActivity$$ViewBinder<T extends NewProSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mSearchEt = finder.castView(finder.findRequiredView(source, R.id.new_pro_search_et, "field 'mSearchEt'"), R.id.new_pro_search_et, "field 'mSearchEt'");
        target.mRvGoods = finder.castView(finder.findRequiredView(source, R.id.new_pro_search_rv, "field 'mRvGoods'"), R.id.new_pro_search_rv, "field 'mRvGoods'");
    }

    @Override
    public void unbind(T target) {
        target.mSearchEt = null;
        target.mRvGoods = null;
    }
}
