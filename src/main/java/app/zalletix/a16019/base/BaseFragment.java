package app.zalletix.a16019.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.u1city.androidframe.common.toast.ToastUtils;
import com.u1city.androidframe.framework.mvp.base.Presenter;

/**
 * Base of the app's fragments: inflates the layout, binds the views, attaches the presenter, then
 * sets up the views and loads the data.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    private Presenter presenter;
    private BroadcastReceiver localReceiver;
    private final ToolbarHelper toolbarHelper = new ToolbarHelper();

    protected abstract int getLayoutId();

    public abstract Presenter createPresenter();

    protected abstract void initViewsAndData();

    protected abstract void loadData();

    public void initToolbar() {
    }

    /**
     * Receives the broadcasts matched by registerLocalReceiver. It does nothing unless overridden.
     */
    public void onReceive(Context context, Intent intent) {
    }

    /**
     * Asked for by a tab panel that opens before its data has arrived.
     */
    public void onReloadRequested() {
    }

    /**
     * mContext is set first because showToast and registerLocalReceiver use it. The presenter is
     * attached before initViewsAndData and loadData, so answers to the first loads can reach this
     * view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        presenter.attachView(this);
        initViewsAndData();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver lives only as long as the view, so broadcasts stop reaching a fragment that
        // has no views.
        if (localReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(localReceiver);
            localReceiver = null;
        }
        // After this, presenters that check isViewAttached drop late answers instead of touching
        // unbound views.
        presenter.detachView();
        ButterKnife.unbind(this);
    }

    public Presenter getPresenter() {
        return presenter;
    }

    public ToolbarHelper getToolbarHelper() {
        return toolbarHelper;
    }

    /**
     * Call at most once per view. The field holds a single receiver, and onDestroyView unregisters
     * only that one.
     */
    protected void registerLocalReceiver(IntentFilter filter) {
        localReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BaseFragment.this.onReceive(context, intent);
            }
        };
        LocalBroadcastManager.getInstance(mContext).registerReceiver(localReceiver, filter);
    }

    public void showToast(String text) {
        ToastUtils.show(mContext, text);
    }

    /**
     * This base shows no request loading of its own, so there is nothing to dismiss.
     */
    protected void dismissRequestLoading() {
    }

    /**
     * Offers the next page while the list holds fewer items than the total; at the end, a list
     * that fits on one page hides its end footer.
     */
    protected void updateLoadMoreState(boolean isRefresh, BaseQuickAdapter adapter, int total, int pageSize) {
        // Example with total 45 and pageSize 20: at 40 items the next page is offered, and at 45
        // the end is reached. A refresh with total 15 fits on one page, so the end footer is
        // hidden.
        if (adapter.getData().size() < total) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(isRefresh && total <= pageSize);
        }
    }

    public class ToolbarHelper {

        /**
         * A top-level screen shows no back arrow; others go back with it.
         */
        public void setupToolbar(Toolbar toolbar, boolean topLevel) {
            if (topLevel) {
                toolbar.setNavigationIcon(null);
            } else {
                toolbar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The activity is looked up at click time, not when the toolbar is set up.
                        getActivity().onBackPressed();
                    }
                });
            }
        }
    }
}
