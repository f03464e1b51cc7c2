/*
 * Full-screen panel shown when a live show has ended. The constructor inflates the layout and
 * binds its views, setData fills them from a LiveBean, and the close button forwards to the
 * contract view's finish. unbindViews releases the bindings, and setData after that would write to
 * nulled fields.
 */
package app.zalletix.a16019.view.liveShow.realtime;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a16019.R;
import app.zalletix.a16019.model.javabean.liveShow.LiveBean;
import app.zalletix.a16019.view.liveShow.LiveShowContract;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.image.ImageUrlUtils;
import com.u1city.androidframe.common.text.StringUtils;

/**
 * 结束页面
 */

public class LiveShowFinishView extends LinearLayout {
    @Bind(R.id.live_pic_iv)
    ImageView mLivePicIv;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.num_tv)
    TextView mNumTv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.head_iv)
    ImageView mHeadIv;

    private Context context;
    private LiveShowContract.LiveShowView listener;

    public LiveShowFinishView(Context context, LiveShowContract.LiveShowView listener) {
        super(context);
        // Both dimensions match the parent, so the panel covers whatever container it is added to.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.context = context;
        this.listener = listener;
        // Inflation must come before ButterKnife.bind, because binding searches this view for the
        // required ids.
        inflate(context, R.layout.view_live_show_finish, this);
        ButterKnife.bind(this);
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    public void setData(LiveBean bean) {
        // A null bean changes nothing, so the panel keeps whatever it showed before.
        if (bean != null) {
            ImageLoader.getInstance().display(bean.getLivePicUrl(), R.drawable.ic_default_pro_bg, mLivePicIv);
            StringUtils.setText(mTitleTv, bean.getLiveTitle());

            // The anchor avatar goes through the thumbnail helper with size 100 rather than using
            // the raw logo url, and falls back to the default customer image.
            String headUrl = ImageUrlUtils.getThumbnailUrl(context, bean.getAnchorLogoUrl(), 100);
            ImageLoader.getInstance().displayAvatar(headUrl, R.drawable.img_default_customer, mHeadIv);
            StringUtils.setText(mNameTv, bean.getAnchorNick());

            // The viewer count is converted to text before display, e.g. 25 becomes "25".
            StringUtils.setText(mNumTv, String.valueOf(bean.getNum()) + "");
        }
    }

    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        // With no contract view supplied, the close click does nothing.
        if (listener != null) {
            listener.finish();
        }
    }
}
