/*
 * Full-screen loading overlay for a live show. The constructor inflates the layout, binds its
 * three views and sets a default background. After that, showLoading and hideLoading toggle the
 * overlay and its spinning progress image, and loadBackground swaps in a remote background
 * picture. unbindViews nulls the bound views, so none of the other methods may run after it.
 */
package app.zalletix.a16019.view.liveShow.realtime;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a16019.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.text.StringUtils;

public class LiveShowLoadingView extends LinearLayout {

    private Context context;

    public LiveShowLoadingView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.context = context;
        inflate(context, R.layout.layout_live_show_loading, this);
        ButterKnife.bind(this);
        mBgIv.setImageResource(R.drawable.img_live_show_bg);
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    @Bind(R.id.live_show_loading_bg_iv)
    ImageView mBgIv;
    @Bind(R.id.live_show_loading_tv)
    TextView mLoadingTv;
    @Bind(R.id.layout_live_show_progress_iv)
    ImageView mProgressIv;

    public void showLoading(String text) {
        setVisibility(VISIBLE);
        mLoadingTv.setText(text);
        // A linear interpolator keeps the spinner turning at a constant speed.
        Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_dialog);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        mProgressIv.startAnimation(rotateAnimation);
    }

    public void loadBackground(String picUrl) {
        // An empty URL leaves the background set in the constructor in place.
        if (!StringUtils.isEmpty(picUrl)) {
            ImageLoader.getInstance().loadImage(picUrl, R.drawable.img_live_show_bg, mBgIv);
        }
    }

    public void hideLoading() {
        setVisibility(GONE);
        // Clearing the animation stops the rotation that showLoading started.
        mProgressIv.clearAnimation();
    }

}
