/*
 * Shows a live stream and its chat, driven by presenter and player-manager callbacks. initViews
 * checks the "liveId" extra, builds the playing overlay and gesture detector, and asks for live
 * info; onLiveBeanLoaded either shows the finish screen or fills the overlay. onStreamReady stores
 * the url and type, then plays at once if the service is bound or binds it first. Chat messages
 * arrive through the RongCloud live listener or the receive-message listener and all go through
 * handleMessage. The flags mFinished, mReleased and mWindowShowing make finishing and releasing
 * one-time steps, and they keep the chat group and service alive while a small window is shown.
 */
package app.zalletix.a16019.view.liveShow.realtime;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.a16019.R;
import app.zalletix.a16019.base.BaseMvpActivity;
import app.zalletix.a16019.core.App;
import app.zalletix.a16019.core.LoginChecker;
import app.zalletix.a16019.model.javabean.GoodsBean;
import app.zalletix.a16019.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.a16019.model.javabean.liveShow.LiveBean;
import app.zalletix.a16019.model.javabean.liveShow.WindowShowingEvent;
import app.zalletix.a16019.view.liveShow.LiveFinishEvent;
import app.zalletix.a16019.view.liveShow.LiveShowContract;
import app.zalletix.a16019.view.liveShow.LiveShowListeners;
import app.zalletix.a16019.view.liveShow.LiveShowPresenter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniusdk.pldroidplayer.callback.PlayerStateListener;
import com.u1city.androidframe.common.collection.CollectionUtils;
import com.u1city.androidframe.common.network.NetworkUtils;
import com.u1city.androidframe.common.text.StringUtils;
import com.u1city.androidframe.core.mvp.presenter.Presenter;
import com.u1city.module.log.Logger;
import com.u1city.rongcloud.RongCloudManager;
import com.u1city.rongcloud.listener.LiveMessageListener;
import com.u1city.rongcloud.message.CustomizeLiveMsg;
import com.umeng.socialize.UMShareAPI;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播
 */
public class LiveShowRealTimeActivity extends BaseMvpActivity implements
        LiveShowContract.LiveShowView, LiveShowListeners.ServiceListener, PlayerStateListener,
        RongIMClient.OnReceiveMessageListener {

    private static final String TAG = LiveShowRealTimeActivity.class.getSimpleName();
    /**
     * Minimum horizontal travel, in pixels, that a fling needs to toggle the playing overlay.
     */
    private static final float SWIPE_DISTANCE = 250.0f;

    /**
     * Filled by the generated binder and set back to null by ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.surface_ll)
    LinearLayout mSurfaceLl;
    @Bind(R.id.texture_view)
    PLVideoTextureView mTextureView;
    @Bind(R.id.container)
    RelativeLayout mContainer;
    @Bind(R.id.loading_container)
    RelativeLayout mLoadingContainer;

    /**
     * Read from the "liveId" intent extra by isLiveIdInvalid. Sent to every presenter room and
     * goods call.
     */
    private String mLiveId;
    /**
     * Stays null until onLiveBeanLoaded receives a non-null bean; joinChatGroup, showFinish and
     * the goods view read it.
     */
    private LiveBean mLiveBean;//直播信息

    /**
     * Seeded from bean.getNum(). handleMessage then adds one for each type 1 message and subtracts
     * one for each type 10.
     */
    private int mViewerCount;//观看人数
    /**
     * Makes sendVisitRecord run only once, even if live info loads again.
     */
    private boolean mStarted;
    /**
     * Only set to true, by WindowShowingEvent. While true, onPause keeps playing and
     * releaseLiveSession keeps the group, service and room.
     */
    private boolean mWindowShowing;//小窗口是否正在显示
    /**
     * Once true, showFinish does nothing more and showLoading stops replacing the finish view.
     */
    private boolean mFinished;//直播是否已结束？
    /**
     * Makes releaseLiveSession idempotent, because both finish and onDestroy call it.
     */
    private boolean mReleased;//直播资源是否已释放？
    /**
     * Set by onStreamReady and read by startPlayback; playback starts only when the url is
     * non-empty.
     */
    private String mPlayUrl;
    private int mPlayerType;

    private LiveShowPlayingView mPlayingView;
    private LiveShowGoodsView mGoodsView;
    private LiveShowLoadingView mLoadingView;
    private LiveShowFinishView mFinishView;
    private GestureDetector mGestureDetector;
    /**
     * Stored by onPlayerBound.
     */
    private LiveShowListeners.PlayerCallback mPlayerCallback;

    /**
     * Delegates to createPresenter, so the casts of getPresenter() to LiveShowPresenter in this
     * class get that type.
     */
    @Override
    @NonNull
    public Presenter newPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_show;
    }

    @NonNull
    public LiveShowPresenter createPresenter() {
        return new LiveShowPresenter(mContext);
    }

    /**
     * Before initPlayingView has run, the title bar is hidden; afterwards the overlay's top view
     * becomes its custom view.
     */
    @Override
    public void setUpTopView() {
        if(mPlayingView!=null){
            getTitleBar().setCustomView(mPlayingView.getTopView(), false);
        }else{
            getTitleBar().hide();
        }
    }

    /**
     * Delivered on the main thread once initViews has registered this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WindowShowingEvent event) {
        mWindowShowing = true;
    }

    /**
     * With a missing liveId the activity finishes before registering or building views. Otherwise
     * the event bus, overlay and title bar are set up before the loading view, and the live-info
     * request answers in onLiveBeanLoaded.
     */
    @Override
    protected void initViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        App.getInstance().getLiveShowManager().setActivity(this);
        if(isLiveIdInvalid()){
            finish();
        }else{
            EventBus.getDefault().register(this);
            initPlayingView();
            setUpTopView();
            showLoading("正在进入直播...");
            ((LiveShowPresenter) getPresenter()).loadLiveInfo(mLiveId);
            // This is only a notice when the connection is not Wi-Fi; loading goes ahead either
            // way.
            if(!NetworkUtils.isWifi(this)){
                showToast("当前为4G流量播放");
            }
        }
    }

    /**
     * Has a side effect: it stores the extra in mLiveId. A null or empty id shows a toast and
     * returns true.
     */
    private boolean isLiveIdInvalid() {
        mLiveId = getIntent().getStringExtra("liveId");
        if(StringUtils.isEmpty(mLiveId)){
            showToast("liveId错误");
            return true;
        }
        return false;
    }

    /**
     * Adds the overlay to mContainer and creates the detector that onTouchEvent feeds with
     * touches.
     */
    private void initPlayingView() {
        mPlayingView = new LiveShowPlayingView(this, this);
        mContainer.addView(mPlayingView);
        //滑动隐藏或显示直播页面
        mGestureDetector=new GestureDetector(this, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap closes an open face panel and hides the goods panel. setGoodsShown(false)
                // does nothing if the panel is already hidden.
                if(mPlayingView != null && mPlayingView.isFaceShowing()){
                    mPlayingView.setFacePanelVisible(View.GONE);
                }
                setGoodsShown(false);
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                //页面朝右滑为隐藏，页面朝左滑为显示
                boolean result = false;
                // Vertical drift must be 120 px or less. For example, x 100→400 moves right by
                // 300, which is over 250, so the overlay is hidden; x 400→100 shows it again. The
                // method returns true only when it toggles the overlay.
                if(e1 != null && e2 != null && !(Math.abs(e2.getY() - e1.getY()) > 120)){
                    if((e2.getX() - e1.getX())> SWIPE_DISTANCE){
                        mPlayingView.setVisibility(View.GONE);
                        result = true;
                    }else if((e1.getX() - e2.getX())> SWIPE_DISTANCE){
                        mPlayingView.setVisibility(View.VISIBLE);
                        result = true;
                    }
                }
                return result;
            }
        });
    }

    /**
     * 弹窗提示
     *
     * @param hint 提示内容
     */
    private void showLoading(String hint) {
        // Has no effect after finish, so the finish view stays. The first call clears the
        // container and adds a new loading view; later calls reuse it.
        if(!mFinished){
            if(mLoadingView == null){
                mLoadingView = new LiveShowLoadingView(this);
                mLoadingContainer.removeAllViews();
                mLoadingContainer.addView(mLoadingView);
            }
            mLoadingView.showLoading(hint);
        }
    }

    /**
     * The player and message listeners are set on the manager even without a url; the texture view
     * is shown and play starts only when mPlayUrl is non-empty.
     */
    private void startPlayback() {
        App.getInstance().getLiveShowManager().setPlayMode(1);
        App.getInstance().getLiveShowManager().setPlayerListener(this);
        App.getInstance().getLiveShowManager().setReceiveMessageListener(this);//消息监听
        if(!StringUtils.isEmpty(mPlayUrl)){
            mTextureView.setVisibility(View.VISIBLE);
            App.getInstance().getLiveShowManager().startPlay(mTextureView, mPlayUrl, mPlayerType, mLiveId);
        }
    }

    /**
     * If the manager is already in this group, it only attaches a listener when none is set.
     * Otherwise it joins with a display name taken from nick, then customer name, then mobile,
     * then a fixed fallback. The guide flag compares the guider id with the live bean's. vip is
     * "0" with no bean, "88" when getIsSVIP is true, and the current VIP level otherwise.
     */
    private void joinChatGroup(NewCustomerMineInfoBean bean) {
        if(!StringUtils.isEmpty(mLiveBean.getGroupId())){
            if(mLiveBean.getGroupId().equals(RongCloudManager.getInstance().getGroupId())){
                if(RongCloudManager.getInstance().getLiveMessageListener() == null){
                    RongCloudManager.getInstance().setLiveMessageListener(new LiveMessageListener() {
                        @Override
                        public void onMessageReceived(CustomizeLiveMsg msg, boolean hideFacePanel) {
                            handleMessage(msg, hideFacePanel);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            }else{
                String name = LoginChecker.userInfo.getUserNick();
                if(StringUtils.isEmpty(name)){
                    name = LoginChecker.userInfo.getCustomerName();
                }
                if(StringUtils.isEmpty(name)){
                    name = LoginChecker.userInfo.getMobile();
                }
                if(StringUtils.isEmpty(name)){
                    name = "神秘人";
                }
                String vip = "0";
                boolean isGuide = false;
                if(bean != null){
                    if(bean.getGuiderId() != 0){
                        isGuide = bean.getGuiderId() == mLiveBean.getGuiderId();
                    }else if(LoginChecker.userInfo != null){
                        isGuide = LoginChecker.userInfo.getGuiderId() == mLiveBean.getGuiderId();
                    }
                    vip = bean.getIsSVIP() ? "88" : String.valueOf(bean.getCurrentVIPLevel());
                }
                // Joins the group first, then sets the user identity, then routes group messages
                // to handleMessage.
                RongCloudManager.getInstance().joinGroup(this, mLiveBean.getGroupId(), false);
                RongCloudManager.getInstance().setUserInfo(StringUtils.formatName(name),
                        LoginChecker.userInfo.getCustomerLogo(),
                        String.valueOf(LoginChecker.getCustomerId()), 0,
                        isGuide ? 1 : 0, vip);
                RongCloudManager.getInstance().setLiveMessageListener(new LiveMessageListener() {
                    @Override
                    public void onMessageReceived(CustomizeLiveMsg msg, boolean hideFacePanel) {
                        handleMessage(msg, hideFacePanel);
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }
    }

    /**
     * Types 2–4 reload goods, types 5 and 9 are ignored, and unlisted types are added to chat.
     * Type 1 both raises the count and adds to chat; type 10 only lowers the count.
     */
    private void handleMessage(CustomizeLiveMsg msg, boolean hideFacePanel) {
        Logger.debug(TAG, msg.toString());
        if(hideFacePanel){
            mPlayingView.setFacePanelVisible(View.GONE);
        }
        switch(msg.getMessageType()){
            case 1:
                mViewerCount++;
                mPlayingView.getTopView().showViewerCount(mViewerCount);
                mPlayingView.addChatMessage(msg);
                break;
            case 2:
            case 3:
            case 4:
                ((LiveShowPresenter) getPresenter()).loadGoods(mLiveId);
                break;
            case 5:
            case 9:
                break;
            case 10:
                //有观众退出
                mViewerCount--;
                mPlayingView.getTopView().showViewerCount(mViewerCount);
                break;
            case 11:
                //直播结束
                showFinish();
                break;
            default:
                mPlayingView.addChatMessage(msg);
                break;
        }
    }

    /**
     * Shrinking sets the height to half the screen and the width to 9/16 of that, with integer
     * division. For example, a 1920 px screen gives 960 high and 540 wide. Not shrinking fills the
     * parent. Both cases are centred.
     */
    private void adjustVideoLayout(boolean shrink) {
        if(mTextureView != null){
            if(shrink){
                int height = ScreenUtils.getScreenHeight() / 2;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        height * 9 / 16, height);
                params.gravity = Gravity.CENTER;
                mTextureView.setLayoutParams(params);
            }else{
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                mTextureView.setLayoutParams(params);
            }
        }
    }

    /**
     * Hides loading every time, but the rest runs once. It stops the top-view timer, pauses the
     * manager, posts LiveFinishEvent, and replaces the loading container's content with the finish
     * view.
     */
    private void showFinish() {
        hideLoading();
        if(!mFinished){
            mFinished = true;
            mPlayingView.getTopView().stopTimer();
            App.getInstance().getLiveShowManager().pause();
            EventBus.getDefault().post(new LiveFinishEvent());
            mFinishView = new LiveShowFinishView(this, this);
            mFinishView.setData(mLiveBean);
            mLoadingContainer.removeAllViews();
            mLoadingContainer.addView(mFinishView);

        }
    }

    /**
     * 释放直播资源
     */
    private void releaseLiveSession() {
        if(!mReleased){
            if(mWindowShowing){
                RongCloudManager.getInstance().setLiveMessageListener(null);//释放消息监听
            }else{
                RongCloudManager.getInstance().quitGroup();//退出聊天组
                App.getInstance().getLiveShowManager().unbindService(App.getInstance());
                ((LiveShowPresenter) getPresenter()).exitRoom(mLiveId);//退出直播间
            }
            App.getInstance().getLiveShowManager().setReceiveMessageListener(null);
            mReleased = true;
        }
    }

    /**
     * If the service is already bound, playback starts now; otherwise this activity becomes the
     * service listener and binds it first. The room is entered and goods are loaded in both cases.
     */
    @Override
    public void onStreamReady(String url, String bgUrl, int type) {
        mPlayUrl = url;
        mPlayerType = type;
        if(mLoadingView != null){
            mLoadingView.loadBackground(bgUrl);
        }
        if(App.getInstance().getLiveShowManager().isServiceBound()){
            startPlayback();
        }else{
            App.getInstance().getLiveShowManager().setServiceListener(this);
            App.getInstance().getLiveShowManager().bindService("LiveShowManager", App.getInstance());
        }
        ((LiveShowPresenter) getPresenter()).enterRoom(mLiveId);//进入直播间
        ((LiveShowPresenter) getPresenter()).loadGoods(mLiveId);//获取商品列表
    }

    @Override
    public void onBufferStart(String msg) {

    }

    /**
     * A null bean is ignored. The group id is saved before the status check, so it is kept even
     * when the show has ended. Status "4" goes straight to the finish screen; any other status
     * fills the overlay and background.
     */
    @Override
    public void onLiveBeanLoaded(LiveBean bean) {
        if(bean != null){
            mLiveBean = bean;
            mViewerCount = bean.getNum();
            App.getInstance().getLiveShowManager().setGroupId(bean.getGroupId());//保存聊天组ID
            if("4".equals(bean.getLiveStatus())){
                showFinish();
            }else{
                if(mPlayingView != null){
                    mPlayingView.setData(bean);
                }
                if(mLoadingView != null){
                    mLoadingView.loadBackground(bean.getLivePicUrl());
                }
                if(!mStarted){
                    mStarted = true;
                    ((LiveShowPresenter) getPresenter()).sendVisitRecord();//发送直播访问消息流水
                }
            }
        }
    }

    @Override
    public void onCustomerInfoLoaded(NewCustomerMineInfoBean bean) {
        joinChatGroup(bean);
    }

    /**
     * The goods view is created once and added to mSurfaceLl. The badge shows 0 for a null or
     * empty list.
     */
    @Override
    public void onGoodsLoaded(List<GoodsBean> goodsList) {
        if(mGoodsView == null){
            mGoodsView = new LiveShowGoodsView(this, this);
            mSurfaceLl.addView(mGoodsView);
        }
        mGoodsView.showGoods(mLiveBean, goodsList);
        mPlayingView.updateCollectionBadge(CollectionUtils.isEmpty(goodsList)?0 : goodsList.size());
    }

    @Override
    public void onGoodsSelected(GoodsBean goods) {
        if(mPlayingView != null){
            mPlayingView.showGoodsFloat(goods);
        }
    }

    /**
     * Keeps the callback and hands the intent, the activity, the current live bean and the
     * callback to the manager.
     */
    @Override
    public void onPlayerBound(LiveShowListeners.PlayerCallback callback) {
        mPlayerCallback = callback;
        App.getInstance().getLiveShowManager().bindPlayer(getIntent(), this, mLiveBean, callback);
    }

    /**
     * Does nothing without a goods view, or when the request matches the current isShown state.
     * Showing highlights the top view and hiding restores the overlay; then the video is resized,
     * the panel toggled and the manager told.
     */
    @Override
    public void setGoodsShown(boolean shown) {
        if (mGoodsView != null){
            if (shown) {
                if (!mGoodsView.isShown()) {
                    mPlayingView.highlightView(R.id.top_view);
                } else {
                    return;
                }
            } else {
                if (!mGoodsView.isShown()) {
                    return;
                } else {
                    mPlayingView.restoreVisibility();
                }
            }
            adjustVideoLayout(shown);
            mGoodsView.setPanelVisible(shown);//显示商品列表
            App.getInstance().getLiveShowManager().onGoodsShown(shown);
        }
    }

    @Override
    public void onPlayerReady() {
        startPlayback();
    }

    /**
     * State -3 gets its own loading text and every other state a reconnect text. The room is
     * re-entered in both cases.
     */
    @Override
    public void onConnectionChanged(int state) {
        if (state == -3) {
            showLoading("主播暂时离开，马上回来....");
        } else {
            showLoading("重连中....");
        }
        ((LiveShowPresenter) getPresenter()).enterRoom(mLiveId);
    }

    @Override
    public void hideLoading() {
        if(mLoadingView != null){
            mLoadingView.hideLoading();
        }
    }

    @Override
    public void onPlayDone() {

    }

    @Override
    public void showLinkingLoading() {
        showLoading("正在链接直播...");
    }

    @Override
    public void onLinkDone() {

    }

    /**
     * Expects the content to be a CustomizeLiveMsg and handles it without hiding the face panel.
     * Always returns false.
     */
    @Override
    public boolean onReceived(Message message, int left) {
        CustomizeLiveMsg msg = (CustomizeLiveMsg) message.getContent();
        handleMessage(msg, false);
        return false;
    }

    /**
     * Until initPlayingView creates the detector, touches go to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector != null ? mGestureDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }

    /**
     * Back first closes an open face panel and consumes the key; only otherwise does it reach
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result=false;
        if(keyCode == KeyEvent.KEYCODE_BACK
                && mPlayingView != null
                && mPlayingView.isFaceShowing()){
            mPlayingView.setFacePanelVisible(View.GONE);
            result = true;
        }else{
            result=super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.getInstance().getLiveShowManager().resume();
    }

    /**
     * While the small window is showing, playback keeps running after this activity pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(!mWindowShowing){
            App.getInstance().getLiveShowManager().pause();
        }
    }

    /**
     * Releases the session before the activity finishes; the later call from onDestroy is then a
     * no-op.
     */
    @Override
    public void finish() {
        releaseLiveSession();
        super.finish();
    }

    /**
     * Releases the session if finish did not, tears down each created subview, unregisters from
     * the event bus, and nulls the bound view fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseLiveSession();
        if(mPlayingView != null){
            mPlayingView.releaseViews();
            mPlayingView = null;
        }
        if (mGoodsView != null){
            mGoodsView.unbindViews();
            mGoodsView = null;
        }
        if(mLoadingView != null){
            mLoadingView.unbindViews();
            mLoadingView = null;
        }
        if(mFinishView != null){
            mFinishView.unbindViews();
            mFinishView = null;
        }
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Passes every activity result on to UMShareAPI for its share flows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
