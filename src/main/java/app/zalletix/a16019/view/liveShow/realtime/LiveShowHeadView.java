/*
 * Header of a live show that shows the anchor's avatar, nickname and viewer count and a running
 * elapsed-time clock, with close and share buttons. setData fills the views and keeps the bean for
 * sharing. Depending on the live status, it either hides the count and clock and stops the timer,
 * or shows them. In the second case it seeds elapsedSeconds from the server time minus the real
 * start time and then starts a one-second RxJava interval. Each tick increments elapsedSeconds and
 * redraws the clock on the main thread, and the interval keeps running until stopTimer
 * unsubscribes it.
 */
package app.zalletix.a16019.view.liveShow.realtime;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a16019.R;
import app.zalletix.a16019.core.LoginChecker;
import app.zalletix.a16019.helper.ShapeHelper;
import app.zalletix.a16019.helper.SharePlatformHelper;
import app.zalletix.a16019.model.javabean.liveShow.LiveBean;
import app.zalletix.a16019.model.javabean.liveShow.LiveEventBean;
import app.zalletix.a16019.model.util.share.ShareUrlHelper;
import app.zalletix.a16019.utils.share.ShareManager;
import app.zalletix.a16019.view.liveShow.LiveShowContract;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.image.ImageUrlUtils;
import com.u1city.androidframe.common.text.StringUtils;
import com.u1city.androidframe.common.toast.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareBean;
import moncity.umengcenter.share.ShareCallback;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 直播头信息
 */

public class LiveShowHeadView extends LinearLayout {
    @Bind(R.id.background_view)
    View mBackgroundView;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.time_tv)
    TextView mTimeTv;
    @Bind(R.id.num_tv)
    TextView mNumTv;
    @Bind(R.id.photo_iv)
    ImageView mPhotoIv;

    private LiveShowContract.LiveShowView listener;
    private Context context;
    /**
     * Seconds since the show actually started; setData seeds it and each timer tick adds one.
     */
    private int elapsedSeconds;
    /**
     * Current interval subscription. It is null until startTimer first runs and is kept after
     * unsubscribing, so isUnsubscribed decides whether a new timer starts.
     */
    private Subscription timerSubscription;
    /**
     * Last non-null bean passed to setData; share reads it.
     */
    private LiveBean liveBean;

    public LiveShowHeadView(Context context) {
        this(context, null);
    }

    public LiveShowHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveShowHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_live_show_head, this);
        ButterKnife.bind(this);
        StringUtils.applyTextStyle(mNameTv);
        StringUtils.applyTextStyle(mTimeTv);

        // The header background is drawn with 2dp rounded corners in the live_head_bg color.
        ShapeHelper.getInstance().setRoundColorRes(mBackgroundView, SizeUtils.dp2px(2.0F), R.color.live_head_bg);
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    public void setView(LiveShowContract.LiveShowView listener) {
        this.listener = listener;
    }

    public void setData(LiveBean bean) {
        if (bean != null) {
            // A null bean changes nothing, including the timer's state.
            this.liveBean = bean;
            String headUrl = ImageUrlUtils.getThumbnailUrl(context, bean.getAnchorLogoUrl(), 100);
            ImageLoader.getInstance().displayAvatar(headUrl, R.drawable.img_default_customer, mPhotoIv);

            StringUtils.setText(mNameTv, bean.getAnchorNick());

            // One status value, the literal compared here, hides the viewer count; any other
            // status shows it with the bean's count.
            if ("".equals(bean.getLiveStatus())) {
                mNumTv.setVisibility(GONE);
            } else {
                mNumTv.setVisibility(VISIBLE);
                showViewerCount(bean.getNum());
            }

            // The same status check hides the clock and stops any running timer; other statuses
            // show the clock and keep it ticking.
            if ("".equals(bean.getLiveStatus())) {
                mTimeTv.setVisibility(GONE);
                stopTimer();
            } else {
                mTimeTv.setVisibility(VISIBLE);
                // The offset is recomputed only when both timestamps are present and parse. For
                // example, a server time 330000 ms after the real start gives elapsedSeconds 330.
                // Otherwise the previous value is kept, such as 0 for a fresh view.
                if (!StringUtils.isEmpty(bean.getRealStartTime()) && !StringUtils.isEmpty(bean.getServerTime())) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date realStartDate = format.parse(bean.getRealStartTime());
                        long duration = format.parse(bean.getServerTime()).getTime() - realStartDate.getTime();
                        // Integer division drops leftover milliseconds, e.g. 330999 ms becomes 330
                        // seconds.
                        elapsedSeconds = (int) (duration / 1000);
                    } catch (ParseException e) {
                        // A parse failure is only printed, and the clock still starts from the
                        // earlier value.
                        e.printStackTrace();
                    }
                }
                // startTimer does nothing while a subscription is live, so repeated setData calls
                // never stack timers; they only reseed the count.
                startTimer();
            }

        }
    }

    /**
     * 展示观看人数
     */
    public void showViewerCount(int viewerCount) {
        mNumTv.setVisibility(VISIBLE);
        // Counts of zero or less are raised to 1 before formatting, e.g. 0 becomes 1 and 25 stays
        // 25.
        mNumTv.setText(String.format("", viewerCount <= 1 ? 1 : viewerCount));
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        // A new interval is created only when none exists yet or the last one was unsubscribed.
        if (timerSubscription == null || timerSubscription.isUnsubscribed()) {
            // The first tick arrives after one second, then one arrives every second. Ticks are
            // delivered on the main thread, which lets updateTimeText touch views.
            timerSubscription = Observable.interval(1L, 1L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Each tick adds one to the seeded offset instead of recomputing from
                            // the start time.
                            elapsedSeconds++;
                            updateTimeText(elapsedSeconds);
                        }
                    });
        }
    }

    /**
     * 停止计时
     */
    public void stopTimer() {
        // With no timer, or one already stopped, this does nothing.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    /**
     * 更新时间
     */
    private void updateTimeText(int seconds) {
        StringBuilder sb = new StringBuilder();
        sb.append("");

        // Total seconds split into hours, minutes and seconds, e.g. 3725 gives 1 hour, 2 minutes
        // and 5 seconds.
        int hours = seconds / 3600;
        if (hours < 10) sb.append("");
        sb.append(hours);
        sb.append("");

        int minutes = seconds % 3600 / 60;
        if (minutes < 10) sb.append("");
        sb.append(minutes);
        sb.append("");

        seconds = seconds % 3600 % 60;
        if (seconds < 10) sb.append("");
        sb.append(seconds);

        // mTimeTv becomes null after unbindViews, and a tick can still arrive if the timer was not
        // stopped, so the text is set only while the view is bound.
        if (mTimeTv != null) {
            mTimeTv.setText(sb.toString());
        }
    }

    /**
     * 分享
     */
    private void share() {
        // With no bean received from setData yet, only a toast is shown and nothing is shared.
        if (liveBean == null) {
            ToastUtils.show(context, "");
        } else {
            ShareBean shareContent = new ShareBean();
            shareContent.setTitle(liveBean.getLiveTitle());

            // For the status compared here, the content is built from the logged-in guide's
            // nickname and the live title; other statuses use the bean's prepared share content.
            if ("".equals(liveBean.getLiveStatus())) {
                shareContent.setContent("" + LoginChecker.loginUser.getGuiderNick() + "\"的直播视频【" + liveBean.getLiveTitle() + "");
            } else {
                shareContent.setContent(liveBean.getShareContent());
            }

            shareContent.setImageUrl(liveBean.getLivePicUrl());
            // The target url joins the base url, the live id and the logged-in user's store id,
            // then passes through ShareUrlHelper.build, so LoginChecker.loginUser must be set.
            String shareUrl = LoginChecker.getBaseUrl() + "" + liveBean.getLiveId() + "" + LoginChecker.loginUser.getStoreId();
            shareContent.setTargetUrl(ShareUrlHelper.build(shareUrl));

            Platform[] platforms = SharePlatformHelper.getPlatforms(0);
            ShareManager.share(context, shareContent, platforms, null, new ShareCallback() {
                @Override
                public void onShareResult(int result, Platform platform) {
                    // Result 0 shows a toast and posts a LiveEventBean with code 2; result 3 shows
                    // a toast and posts code 3; results 4 and 5 post code 3 without a toast;
                    // results 1 and 2 only show a toast; any other result does nothing.
                    switch (result) {
                        case 0:
                            EventBus.getDefault().post(new LiveEventBean(2, "LIVE_SHARE"));
                            ToastUtils.show(context, "");
                            break;
                        case 1:
                            ToastUtils.show(context, "");
                            break;
                        case 2:
                            ToastUtils.show(context, "");
                            break;
                        case 3:
                            ToastUtils.show(context, "");
                            EventBus.getDefault().post(new LiveEventBean(3, "LIVE_SHARE"));
                            break;
                        case 4:
                        case 5:
                            EventBus.getDefault().post(new LiveEventBean(3, "LIVE_SHARE"));
                            break;
                    }
                }
            });
        }
    }

    @OnClick({R.id.close_iv, R.id.share_iv})
    public void onViewClicked(View view) {
        // Dispatches on the clicked id. Close calls finish only if setView supplied a contract
        // view, and share builds and sends the share content.
        switch (view.getId()) {
            case R.id.close_iv:
                if (listener != null) {
                    listener.finish();
                }
                break;
            case R.id.share_iv:
                share();
                break;
        }
    }

}
