/*
 * Overlay drawn over a playing live show. It holds a header, a bottom goods image and price, a
 * chat list whose height is frozen at five rows, a goods card that hides itself after 20 seconds,
 * a collection badge and an emoji or text input panel. The host's LiveShowContract.LiveShowView
 * supplies the fragment manager, login checks and the setGoodsShown trigger. Every click lands in
 * onViewClicked, which branches by view id. highlightView hides all but one child until
 * restoreVisibility puts them back. releaseViews stops the timers and unbinds, after which no
 * other method should run.
 */
package app.zalletix.a16019.view.liveShow.realtime;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a16019.R;
import app.zalletix.a16019.model.javabean.GoodsBean;
import app.zalletix.a16019.model.javabean.liveShow.LiveBean;
import app.zalletix.a16019.helper.GoodsNavigator;
import app.zalletix.a16019.helper.ShapeHelper;
import app.zalletix.a16019.view.liveShow.LiveShowContract;
import app.zalletix.a16019.view.liveShow.LiveShowListeners.LoginCallback;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.Component.emojimaster.EmojiconTextView;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.click.FastClickChecker;
import com.u1city.androidframe.common.image.ImageUrlUtils;
import com.u1city.androidframe.common.text.StringUtils;
import com.u1city.rongcloud.input.ChatInputFragment;
import com.u1city.rongcloud.message.CustomizeLiveMsg;
import com.u1city.rongcloud.widget.EmojiSpanParser;

import java.util.List;
import java.util.regex.Pattern;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class LiveShowPlayingView extends LinearLayout {

    private Context context;
    /**
     * The host callback supplies the fragment manager for the input panel, login checks and
     * setGoodsShown. It is also handed to the header view.
     */
    private LiveShowContract.LiveShowView faceCallback;
    private ChatAdapter chatAdapter;

    /**
     * Set only by setData with a non-null argument. Its live id is passed when opening goods
     * detail.
     */
    private LiveBean liveBean;
    private Badge collectionBadge;
    /**
     * Latest goods given to showGoodsFloat. It is kept even in focus mode, so restoreVisibility
     * and the card timer can redisplay it.
     */
    private GoodsBean goods;
    /**
     * True between highlightView and restoreVisibility. While it is set, showGoodsFloat stores
     * goods but changes no views.
     */
    private boolean focusMode;
    /**
     * Created on the first showGoodsFloat call with goods, on the calling thread's looper. Its
     * only message, what 0, hides the goods card.
     */
    private Handler handler;

    public LiveShowPlayingView(Context context, LiveShowContract.LiveShowView callback) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.context = context;
        this.faceCallback = callback;
        inflate(context, R.layout.view_live_show_playing, this);
        ButterKnife.bind(this);
        mTopView.setView(callback);
        // The chat list spans two thirds of the screen width, e.g. 720 px on a 1080 px wide
        // screen.
        mChatRv.getLayoutParams().width = ScreenUtils.getScreenWidth() * 2 / 3;
        mChatRv.setLayoutManager(new LinearLayoutManager(context));
        chatAdapter = new ChatAdapter(null);
        mChatRv.setAdapter(chatAdapter);
    }

    public void releaseViews() {
        if (mTopView != null) {
            mTopView.stopTimer();
            mTopView.unbindViews();
        }
        // Removing every pending message keeps the 20-second card timer from touching views after
        // unbinding.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }

    /**
     * onViewClicked returns early whenever this reports a fast click, on top of the listener's own
     * debouncing.
     */
    private FastClickChecker clickThrottle = new FastClickChecker(1000);

    /**
     * Maps a child id to whether that child was VISIBLE when highlightView last ran. An id with no
     * entry counts as not visible.
     */
    private SparseArray<Boolean> visibilityBackup = new SparseArray<>();

    public LiveShowHeadView getTopView() {
        return mTopView;
    }

    @Bind(R.id.base_cl)
    ConstraintLayout mBaseCl;

    @Bind(R.id.top_view)
    LiveShowHeadView mTopView;

    @Bind(R.id.goods_iv)
    ImageView mGoodsIv;
    @Bind(R.id.goods_price_tv)
    TextView mGoodsPriceTv;

    @Bind(R.id.chat_rv)
    RecyclerView mChatRv;

    @Bind(R.id.goods_float_iv)
    ImageView mGoodsFloatIv;
    @Bind(R.id.goods_float_title_tv)
    TextView mGoodsFloatTitleTv;
    @Bind(R.id.goods_float_price_tv)
    TextView mGoodsFloatPriceTv;
    @Bind(R.id.goods_float_rl)
    RelativeLayout mGoodsFloatRl;

    @Bind(R.id.options_ll)
    LinearLayout mOptionsLl;
    @Bind(R.id.face_fl)
    FrameLayout mFaceFl;
    @Bind(R.id.goods_collection_iv)
    ImageView mGoodsCollectionIv;

    public boolean isFaceShowing() {
        return faceShowing;
    }

    public void setData(LiveBean liveBean) {
        if (liveBean != null) {
            this.liveBean = liveBean;
            mTopView.setData(liveBean);
        }
    }

    public void restoreVisibility() {
        if (mBaseCl != null) {
            focusMode = false;
            // Re-applies the bottom goods view from the latest goods, because showGoodsFloat
            // skipped view updates during focus mode.
            updateGoodsView(goods);
            for (int i = 0; i < mBaseCl.getChildCount(); i++) {
                View view = mBaseCl.getChildAt(i);
                // The goods card and bottom goods views are skipped because their state comes from
                // goods. The card therefore stays GONE until the next showGoodsFloat.
                if (view.getId() == R.id.goods_float_rl || view.getId() == R.id.goods_iv || view.getId() == R.id.goods_price_tv) {
                    continue;
                }
                Boolean visibility = visibilityBackup.get(view.getId());
                // Children saved as not visible, including ones that were GONE, come back
                // INVISIBLE.
                if (visibility != null && visibility) {
                    view.setVisibility(VISIBLE);
                } else {
                    view.setVisibility(INVISIBLE);
                }
            }
        }
    }

    public void highlightView(int id) {
        if (mBaseCl != null) {
            focusMode = true;
            if (handler != null) {
                // Cancelling the card timer keeps it from showing the bottom goods view again
                // while the other views are hidden.
                handler.removeMessages(0);
            }
            for (int i = 0; i < mBaseCl.getChildCount(); i++) {
                View view = mBaseCl.getChildAt(i);
                if (view.getId() == R.id.goods_float_rl) {
                    view.setVisibility(GONE);
                } else {
                    // The save must come before the hide. A second highlightView without
                    // restoreVisibility in between would save already-hidden states, and the
                    // restore would leave those views hidden.
                    visibilityBackup.put(view.getId(), view.getVisibility() == VISIBLE);
                    if (view.getId() != id) {
                        view.setVisibility(INVISIBLE);
                    }
                }
            }
        }
    }

    public void addChatMessage(final CustomizeLiveMsg message) {
        // Runs once, as the sixth message arrives, to freeze the list height at five rows. Later
        // messages keep this height.
        if (chatAdapter.getItemCount() == 5) { // 只显示5条消息
            int height = 0;
            for (int i = 0; i < 5; i++) {
                View child = mChatRv.getChildAt(i);
                if (child == null) {
                    height += SizeUtils.dp2px(36);
                } else {
                    // measure(0, 0) passes UNSPECIFIED specs, which gives the row's natural
                    // height, and 10dp of spacing is added. E.g. five 60 px rows at 3x density
                    // give 5 × (60 + 30) = 450 px.
                    child.measure(0, 0);
                    height += child.getMeasuredHeight() + SizeUtils.dp2px(10);
                }
            }
            mChatRv.getLayoutParams().height = height;
            mChatRv.setVerticalFadingEdgeEnabled(true);
            mChatRv.setFadingEdgeLength(100);
        }
        chatAdapter.addData(message);
        if (chatAdapter.getItemCount() >= 6) {
            mChatRv.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    public void updateCollectionBadge(int count) {
        // The badge is created once and pinned to the top-end corner of the collection icon.
        if (collectionBadge == null) {
            collectionBadge = new QBadgeView(context).bindTarget(mGoodsCollectionIv)
                    .setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(8, true);
        }
        // Zero hides the badge without animation. Any other count is shown as the number.
        if (count == 0) {
            collectionBadge.hide(false);
        } else {
            collectionBadge.setBadgeNumber(count);
        }
    }

    public void showGoodsFloat(GoodsBean goods) {
        // Cancelling any pending hide restarts the 20-second timer. E.g. goods A at 0 s and goods
        // B at 5 s hide the card at 25 s and leave B in the bottom view.
        if (handler != null) {
            handler.removeMessages(0);
        }
        this.goods = goods;
        if (focusMode) {
            return;
        }
        // 直播商品信息浮窗
        if (goods == null) {
            updateGoodsView(null);
            mGoodsFloatRl.setVisibility(GONE);
        } else {
            mGoodsFloatRl.setVisibility(VISIBLE);
            String picUrl = ImageUrlUtils.getResizedUrl(context, goods.getPicUrl(), 100);
            ImageLoader.getInstance().displayImage(picUrl, mGoodsFloatIv, 2);
            StringUtils.setText(mGoodsFloatTitleTv, goods.getTitle());
            // The member price is shown when it is positive, otherwise the regular price. Both get
            // a yuan sign in front.
            if (goods.getMemberPrice() > 0) {
                mGoodsFloatPriceTv.setText("¥" + goods.getMemberPriceText());
            } else {
                mGoodsFloatPriceTv.setText("¥" + goods.getPriceText());
            }
            // 20s后消失
            if (handler == null) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // The null check covers a message delivered after ButterKnife.unbind. The
                        // handler reads the goods field at that moment, not the argument.
                        if (mGoodsFloatRl != null) {
                            mGoodsFloatRl.setVisibility(GONE);
                            updateGoodsView(LiveShowPlayingView.this.goods);
                        }
                    }
                };
            }
            handler.sendEmptyMessageDelayed(0, 20000);
        }
    }

    /**
     * 更新底部商品信息
     */
    private void updateGoodsView(GoodsBean goods) {
        if (goods == null) {
            mGoodsIv.setVisibility(INVISIBLE);
            mGoodsPriceTv.setVisibility(INVISIBLE);
        } else {
            mGoodsIv.setVisibility(VISIBLE);
            mGoodsPriceTv.setVisibility(VISIBLE);
            String picUrl = ImageUrlUtils.getResizedUrl(context, goods.getPicUrl(), 100);
            ImageLoader.getInstance().displayImage(picUrl, mGoodsIv, 2);
            if (goods.getMemberPrice() > 0) {
                mGoodsPriceTv.setText("¥" + goods.getMemberPriceText());
            } else {
                mGoodsPriceTv.setText("¥" + goods.getPriceText());
            }
            ShapeHelper.getInstance().setRoundColor(mGoodsPriceTv, SizeUtils.dp2px(2), Color.parseColor("#80000000"));
        }
    }

    /**
     * Added to face_fl on first use and only shown after that. This class never removes it.
     */
    private ChatInputFragment faceFragment;

    private boolean faceShowing;

    /**
     * The fragment is added once, then only shown again with the new mode. showInput true opens
     * emoji mode; false also shows the soft keyboard for this view.
     */
    private void showFacePanel(boolean showInput) {
        FragmentTransaction transaction = faceCallback.getSupportFragmentManager().beginTransaction();
        if (faceFragment == null) {
            faceFragment = ChatInputFragment.newInstance(showInput);
            transaction.add(R.id.face_fl, faceFragment, ChatInputFragment.class.getName());
        } else {
            faceFragment.setEmojiMode(showInput);
            transaction.show(faceFragment);
        }
        transaction.commit();
        if (!showInput) {
            KeyboardUtils.showSoftInput(this);
        }
        // This also hides the options row and marks the panel as showing.
        setFacePanelVisible(VISIBLE);
    }

    /**
     * The panel and the options row are never shown together; GONE also turns emoji mode off and
     * hides the soft keyboard.
     */
    public void setFacePanelVisible(int visibility) {
        mFaceFl.setVisibility(visibility);
        if (visibility == GONE) {
            faceShowing = false;
            // The keyboard is hidden only once the fragment exists, that is, after the panel has
            // been opened at least once.
            if (faceFragment != null) {
                faceFragment.setEmojiMode(false);
                KeyboardUtils.hideSoftInput(this);
            }
            mOptionsLl.setVisibility(VISIBLE);
        } else {
            faceShowing = true;
            mOptionsLl.setVisibility(GONE);
            // INVISIBLE counts as showing too. Any value other than GONE hides the options row and
            // notifies the fragment.
            if (faceFragment != null) {
                faceFragment.onPanelShown();
            }
        }
    }

    @OnClick({R.id.emoji_iv, R.id.chat_enter_iv, R.id.window_iv, R.id.goods_iv,
            R.id.goods_float_rl, R.id.goods_collection_iv})
    public void onViewClicked(View view) {
        if (clickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.emoji_iv:
                showFacePanel(true);
                break;
            case R.id.chat_enter_iv:
                showFacePanel(false);
                break;
            case R.id.window_iv:
                // Only a login check is made here. The null callback means nothing follows the
                // result.
                faceCallback.checkLogin(null);
                break;
            case R.id.goods_iv:
            case R.id.goods_float_rl:
                if (goods != null) {
                    // liveBean must have been set through setData before this runs. The goods
                    // field is read when the login result arrives, so the detail opened is for
                    // whatever goods is current then.
                    faceCallback.checkLogin(new LoginCallback() {
                        @Override
                        public void onLoginResult(boolean login) {
                            if (login) {
                                GoodsNavigator.startGoodsDetail(context, liveBean.getLiveId(), "1",
                                        goods.getLocalItemId(), String.valueOf(goods.getStoreId()));

                            }
                        }
                    });
                }
                break;
            case R.id.goods_collection_iv:
                faceCallback.setGoodsShown(true);
                break;
        }
    }

    /**
     * Builds one row per chat message, styled by sender and message type. BaseQuickAdapter calls
     * convert for each bound row.
     */
    private class ChatAdapter extends BaseQuickAdapter<CustomizeLiveMsg, BaseViewHolder> {

        public ChatAdapter(@Nullable List<CustomizeLiveMsg> data) {
            super(R.layout.item_live_show_chat, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomizeLiveMsg msg) {
            bindMessage(helper, msg);
        }

        protected void bindMessage(BaseViewHolder baseViewHolder, CustomizeLiveMsg message) {
            EmojiconTextView textView = baseViewHolder.getView(R.id.msg_etv);
            SpanUtils span = new SpanUtils();
            // Sender type 1 gets an anchor icon and a 3dp space before the name. Its name uses a
            // different colour from other senders.
            if (message.getSenderType() == 1) {
                span.appendImage(R.drawable.ic_anchor, 2);
                span.appendSpace(SizeUtils.dp2px(3));
            }
            String name = StringUtils.formatNick(message.getNick());
            if (!StringUtils.isEmpty(name)) {
                span.append(name)
                        .setForegroundColor(ContextCompat.getColor(mContext, message.getSenderType() == 1 ? R.color.color_80E9FF
                                : R.color.color_FDFF2B));
            }
            String text; // 消息内容
            // Type 0 is shown as sent. Other types have the raw nick removed from the content,
            // since the formatted name already comes before it.
            if (message.getMessageType() == 0) {
                text = message.getContent();
            } else {
                text = stripNickPrefix(message.getNick(), message.getContent());
            }
            switch (message.getMessageType()) {
                case 0:
                    // 昵称后加冒号，内容解析表情
                    span.append("：")
                            .setForegroundColor(ContextCompat.getColor(mContext, message.getSenderType() == 1 ? R.color.color_80E9FF : R
                                    .color.color_FDFF2B));
                    span.append(EmojiSpanParser.parse(text, textView.getTextSize()));
                    textView.setText(span.create());
                    ShapeHelper.getInstance().setRoundColor(baseViewHolder.itemView, SizeUtils.dp2px(10), Color.parseColor("#4d000000"));
                    break;
                // Types 1 and 7 share a distinct background colour, while 6 and 8 only recolour
                // the text.
                case 1:
                case 7:
                    span.append(text);
                    textView.setText(span.create());
                    ShapeHelper.getInstance().setRoundColor(baseViewHolder.itemView, SizeUtils.dp2px(10), Color.parseColor("#80ff5252"));
                    break;
                case 6:
                    span.append(text).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_FF96C2));
                    textView.setText(span.create());
                    ShapeHelper.getInstance().setRoundColor(baseViewHolder.itemView, SizeUtils.dp2px(10), Color.parseColor("#4d000000"));
                    break;
                case 8:
                    span.append(text).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_80E9FF));
                    textView.setText(span.create());
                    ShapeHelper.getInstance().setRoundColor(baseViewHolder.itemView, SizeUtils.dp2px(10), Color.parseColor("#4d000000"));
                    break;
                default:
                    span.append(text);
                    textView.setText(span.create());
                    ShapeHelper.getInstance().setRoundColor(baseViewHolder.itemView, SizeUtils.dp2px(10), Color.parseColor("#4d000000"));
                    break;
            }
        }

        private String stripNickPrefix(String nick, String content) {
            if (StringUtils.isEmpty(nick) || StringUtils.isEmpty(content)) {
                return content;
            }
            if (!isPhoneNumber(nick)) {
                // Pattern.quote makes the nick match literally, so characters such as '*' or '.'
                // are not read as regex. Only the first occurrence is removed.
                return content.replaceFirst(Pattern.quote(nick), "");
            } else {
                // For a masked phone nick, the first 11 characters are cut when the nick's last
                // three characters start at index 1 to 8. E.g. nick 138****5678 with content
                // 138****5678 joined finds 678 at 8 and returns " joined". Index 0, past 8 or
                // absent leaves the content as is.
                int index = content.indexOf(nick.substring(nick.length() - 3, nick.length()));
                return (index > 0 && index < 9) ? content.substring(11, content.length()) : content;
            }
        }

        /**
         * Matches exactly 11 characters: a leading 1, then ten digits or asterisks, so masked
         * numbers count.
         */
        private boolean isPhoneNumber(String nick) {
            return !StringUtils.isEmpty(nick) && nick.matches("^1[\\*\\d]{10}$");
        }
    }

}
