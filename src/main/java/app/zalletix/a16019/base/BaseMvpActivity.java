package app.zalletix.a16019.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.a16019.core.LoginChecker;
import app.zalletix.a16019.view.liveShow.LiveShowListeners;

import butterknife.ButterKnife;

import com.u1city.androidframe.common.toast.ToastUtils;
import com.u1city.androidframe.core.mvp.presenter.Presenter;

/**
 * Base of the app's MVP screens: sets the layout, binds the views, attaches the presenter, then
 * sets up the views.
 */
public abstract class BaseMvpActivity extends FragmentActivity {
    protected Context mContext;
    private Presenter presenter;
    private final TitleBar titleBar = new TitleBar();

    protected abstract int getLayoutId();

    public abstract Presenter newPresenter();

    protected abstract void initViews();

    public void setUpTopView() {
    }

    /**
     * The order matters: views are bound before the presenter is attached, and the presenter is
     * attached before initViews can start requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        presenter = newPresenter();
        presenter.attachView(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Detached before the activity is torn down, so answers that arrive later find no view.
        presenter.detachView();
        super.onDestroy();
    }

    public Presenter getPresenter() {
        return presenter;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void showToast(String text) {
        ToastUtils.show(this, text);
    }

    /**
     * Answers from the login state; the callback may be null when only the check is wanted.
     */
    public void checkLogin(LiveShowListeners.LoginCallback callback) {
        // Shows the toast when not logged in, but the callback hears the result in both cases.
        boolean login = LoginChecker.isLogin();
        if (!login) {
            showToast("请先登录");
        }
        if (callback != null) {
            callback.onLoginResult(login);
        }
    }

    /**
     * The screen's top bar: a custom view that either stays where its layout put it, or is moved
     * to the top of the screen.
     */
    public class TitleBar {
        private View customView;

        /**
         * The view must already have a parent. With moveToTop it is re-added as the last child of
         * the content frame, so it draws over the rest. hide acts only on the last view set here.
         */
        public void setCustomView(View view, boolean moveToTop) {
            customView = view;
            view.setVisibility(View.VISIBLE);
            if (moveToTop) {
                ((ViewGroup) view.getParent()).removeView(view);
                ((ViewGroup) findViewById(android.R.id.content)).addView(view);
            }
        }

        /**
         * Does nothing if setCustomView has not been called.
         */
        public void hide() {
            if (customView != null) {
                customView.setVisibility(View.GONE);
            }
        }
    }
}
