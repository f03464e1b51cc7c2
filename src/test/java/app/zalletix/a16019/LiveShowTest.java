/*
 * Runs the live-show activity under Robolectric against the local shop server and the chat manager
 * singleton. The tests cover the loading and finish views, chat sending and dispatch by message
 * type, the goods float and panel, gestures and session release. setUp gives each test a fresh
 * server and a logged-in user. Each test then calls start or open to build the activity with a
 * liveId extra; open also waits for the chat group, the goods badge and quiet traffic. Helpers
 * find views by id or by a class search of the decor tree, push chat messages straight into
 * onReceived and read the viewer count by reflection, while server effects are checked through the
 * logged request strings.
 */
package app.zalletix.a16019;

import static app.zalletix.a16019.ShopRobolectric.server;
import static app.zalletix.a16019.ShopRobolectric.settle;
import static app.zalletix.a16019.ShopRobolectric.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.a16019.helper.GoodsNavigator;
import app.zalletix.a16019.model.javabean.liveShow.WindowShowingEvent;
import app.zalletix.a16019.view.liveShow.realtime.LiveShowFinishView;
import app.zalletix.a16019.view.liveShow.realtime.LiveShowGoodsView;
import app.zalletix.a16019.view.liveShow.realtime.LiveShowLoadingView;
import app.zalletix.a16019.view.liveShow.realtime.LiveShowPlayingView;
import app.zalletix.a16019.view.liveShow.realtime.LiveShowRealTimeActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.u1city.rongcloud.RongCloudManager;
import com.u1city.rongcloud.listener.LiveMessageListener;
import com.u1city.rongcloud.message.CustomizeLiveMsg;

import io.rong.imlib.model.Message;

import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import q.rorbin.badgeview.QBadgeView;

/**
 * The live show screen against the shop server and chat stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveShowTest {
    /**
     * Set only by start; every test calls start or open, and tearDown destroys the activity
     * through it.
     */
    private ActivityController<LiveShowRealTimeActivity> controller;
    private LiveShowRealTimeActivity activity;

    @Before
    public void setUp() throws Exception {
        ShopRobolectric.startServer();
        ShopRobolectric.login();
    }

    @After
    public void tearDown() {
        // The chat manager is a singleton that outlives each test, so its group and listener are
        // cleared here; otherwise the next open would find G100 already joined, the case one test
        // sets up on purpose.
        controller.destroy();
        RongCloudManager.getInstance().quitGroup();
        RongCloudManager.getInstance().setLiveMessageListener(null);
        ShopRobolectric.stopServer();
    }

    private void start(String liveId) {
        // setup runs create, start, postCreate, resume and visible, so the activity is resumed
        // when this returns; replies posted to the main looper run only when waitFor or settle
        // idles it.
        controller = Robolectric.buildActivity(LiveShowRealTimeActivity.class, new Intent().putExtra("liveId", liveId)).setup();
        activity = controller.get();
    }

    /** Opens live L100 and waits until its chat group is joined, its goods are in and the chat is quiet. */
    private void open() throws Exception {
        start("L100");
        // badge() is null until a QBadgeView is in the decor tree, so the null test comes first
        // and && keeps getBadgeNumber off null; the tree is searched anew on each poll.
        waitFor(() -> "G100".equals(RongCloudManager.getInstance().getGroupId()) && badge() != null && badge().getBadgeNumber() == 3);
        // Two settle calls idle for at least 800 ms in all, so requests started by callbacks of
        // the first round are answered too.
        settle();
        settle();
    }

    /**
     * Depth-first, pre-order: the view itself is tested first, then each child subtree in index
     * order, and the first match wins; null when nothing matches. A leaf fails the instanceof test
     * in the loop condition, so its loop never runs.
     */
    private <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Found by class, not id: the first QBadgeView in the decor tree, or null while none is
     * attached.
     */
    private QBadgeView badge() {
        return find(activity.getWindow().getDecorView(), QBadgeView.class);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks only the view's own flag, so a VISIBLE view inside a GONE parent still counts as
     * shown.
     */
    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private PLVideoTextureView player() {
        return (PLVideoTextureView) activity.findViewById(R.id.texture_view);
    }

    private RecyclerView chat() {
        return (RecyclerView) activity.findViewById(R.id.chat_rv);
    }

    private List<?> chatLines() {
        return ((BaseQuickAdapter) chat().getAdapter()).getData();
    }

    /**
     * Bypasses the chat SDK by wrapping the message and handing it straight to onReceived with 0
     * as the second argument; settle then lets what it posts run, and the message is returned so
     * callers can find its row.
     */
    private CustomizeLiveMsg receive(int type, int senderType, String nick, String content) throws Exception {
        CustomizeLiveMsg msg = new CustomizeLiveMsg(type, senderType, nick, content);
        activity.onReceived(new Message(msg), 0);
        settle();
        return msg;
    }

    private CharSequence chatText(Object msg) throws Exception {
        // Scrolling first is needed because RecyclerView binds holders only for laid-out rows; for
        // an unbound row findViewHolderForAdapterPosition gives null and the next call fails.
        int position = chatLines().indexOf(msg);
        chat().scrollToPosition(position);
        settle();
        return ((TextView) chat().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.msg_etv)).getText();
    }

    private int viewers() throws Exception {
        // Reads the private mViewerCount; renaming that field makes this throw
        // NoSuchFieldException.
        java.lang.reflect.Field field = LiveShowRealTimeActivity.class.getDeclaredField("mViewerCount");
        field.setAccessible(true);
        return field.getInt(activity);
    }

    /**
     * Sends down, a midpoint move at 20 ms and up at 40 ms straight to activity.onTouchEvent.
     * Example: gesture(400, 500, 100, 500) gives moves at (250, 500) and (100, 500), a 300 px
     * leftward swipe with no vertical travel.
     */
    private void gesture(float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /**
     * A missing extra appears as null, e.g. "L100/null/5".
     */
    private static String extras(Intent detail) {
        return detail.getStringExtra("liveId") + "/" + detail.getStringExtra("localItemId") + "/" + detail.getStringExtra("storeId");
    }

    private void click(int id) {
        // Moves the looper clock two seconds ahead before each click, so clicks in a row are at
        // least two seconds apart in looper time; the idle afterwards runs what the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyLiveIdToastsAndFinishes() {
        start("");
        assertEquals("liveId错误", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensWithLoadingThenHeadBarPlayerAndGoods() throws Exception {
        open();
        assertEquals(View.GONE, find(activity.findViewById(R.id.loading_container), LiveShowLoadingView.class).getVisibility());
        assertEquals("主播小美", text(R.id.name_tv));
        assertEquals("rtmp://localhost/live/L100", player().getVideoPath());
        assertTrue(player().isPlaying() && shown(R.id.texture_view));
        assertTrue(server.requests.toString().contains("/live/enter?liveId=L100"));
        assertTrue(server.requests.toString().contains("/live/visit?liveId=L100"));
        waitFor(() -> !text(R.id.time_tv).isEmpty());
    }

    @Test
    public void endedLiveShowsTheFinishView() throws Exception {
        start("L200");
        // For L200 the finish view replaces playback: no video path is set and no enter request is
        // sent.
        waitFor(() -> find(activity.findViewById(R.id.loading_container), LiveShowFinishView.class) != null);
        assertEquals("冬季清仓", ((TextView) find(activity.findViewById(R.id.loading_container), LiveShowFinishView.class)
                .findViewById(R.id.title_tv)).getText().toString());
        assertNull(player().getVideoPath());
        assertFalse(server.requests.toString().contains("/live/enter"));
        click(R.id.close_iv);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chatJoinsAsTheCustomerAndShowsOthersLines() throws Exception {
        open();
        // The text goes into the first EditText under face_fl, and the first Button there sends
        // it.
        click(R.id.chat_enter_iv);
        settle();
        ((EditText) find(activity.findViewById(R.id.face_fl), EditText.class)).setText("你好");
        find(activity.findViewById(R.id.face_fl), Button.class).performClick();
        settle();
        // no nick: the customer name stands in; VIP level 2; the live's guide is the customer's
        waitFor(() -> server.requests.toString().contains("\"nick\":\"张三\""));
        // findFirst().get() throws if no /chat/send request was logged, failing the test there.
        String sent = server.requests.stream().filter(r -> r.startsWith("/chat/send")).findFirst().get();
        assertTrue(sent.contains("\"vip\":\"2\"") && sent.contains("\"isGuide\":1"));
        assertEquals(1, chatLines().size());
        assertFalse(shown(R.id.face_fl));

        // Another viewer's line arrives through the server; the expected text keeps the first
        // three and last four digits with four stars between, so 13900000002 becomes 139****0002.
        server.say("L100", "13900000002", "这件怎么卖");
        waitFor(() -> chatLines().size() == 2);
        assertEquals("139****0002：这件怎么卖", chatText(chatLines().get(1)).toString());
    }

    @Test
    public void aJoinedGroupIsReusedWithItsListener() throws Exception {
        LiveMessageListener existing = new LiveMessageListener() {
            @Override
            public void onMessageReceived(CustomizeLiveMsg msg, boolean hideFacePanel) {
            }

            @Override
            public void onError() {
            }
        };
        // Joined and given a listener before the activity opens; the assert checks that open keeps
        // that same listener.
        RongCloudManager.getInstance().joinGroup(null, "G100", false);
        RongCloudManager.getInstance().setLiveMessageListener(existing);
        open();
        settle();
        assertSame(existing, RongCloudManager.getInstance().getLiveMessageListener());
    }

    @Test
    public void messagesAreDispatchedByType() throws Exception {
        open();
        // Baseline for the deltas: type 1 adds one viewer and type 10 takes it away again.
        int viewers = viewers();
        CustomizeLiveMsg join = receive(1, 0, "李四", "李四 来了");
        assertEquals(viewers + 1, viewers());
        assertEquals("李四 来了", chatText(join).toString());
        int lines = chatLines().size();
        receive(10, 0, "李四", "李四 离开了");
        assertEquals(viewers, viewers());
        // Types 5 and 9 must add no chat line, and the count taken before them still holds after
        // both.
        receive(5, 0, "李四", "点赞");
        receive(9, 0, "李四", "点赞");
        assertEquals(lines, chatLines().size());

        // a phone-like nick is cut as one 11-character nick; the anchor's line has its icon
        CharSequence line = chatText(receive(7, 1, "139****5678", "139****5678关注了主播"));
        // endsWith shows the content whole; the second test fails if the nick were put before
        // content that starts with the same nick, which would place 5678 right before 139.
        assertTrue(line.toString().endsWith("139****5678关注了主播") && !line.toString().contains("5678139"));
        // Sender type 1 marks the anchor, and exactly one ImageSpan, its icon, is expected.
        assertEquals(1, ((Spanned) line).getSpans(0, line.length(), ImageSpan.class).length);
        receive(6, 0, "王五", "王五 分享了直播");
        assertEquals(lines + 2, chatLines().size());

        // The first request logged after type 3 must be a /live/goods reload, so the count is
        // taken beforehand.
        int goodsCalls = server.requests.size();
        receive(3, 1, "主播小美", "");
        waitFor(() -> server.requests.size() > goodsCalls && server.requests.get(goodsCalls).startsWith("/live/goods"));
        receive(11, 1, "主播小美", "");
        assertTrue(find(activity.findViewById(R.id.loading_container), LiveShowFinishView.class) != null);
    }

    @Test
    public void goodsFloatBadgeAndPanel() throws Exception {
        open();
        assertTrue(shown(R.id.goods_float_rl));
        assertEquals("运动鞋 4号", text(R.id.goods_float_title_tv));
        // Moves the looper clock 21 s ahead, after which the float must be hidden and the goods
        // icon with its price shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertFalse(shown(R.id.goods_float_rl));
        assertTrue(shown(R.id.goods_iv));
        assertEquals("¥150.00", text(R.id.goods_price_tv));
        click(R.id.goods_iv);
        assertEquals("L100/A04/5", extras(shadowOf(activity).getNextStartedActivity()));

        click(R.id.goods_collection_iv);
        LiveShowGoodsView goods = find(activity.getWindow().getDecorView(), LiveShowGoodsView.class);
        assertTrue(goods.isShown());
        assertFalse(shown(R.id.options_ll));
        // With the goods panel open, the options row is hidden and the player height is expected
        // to be 640.
        assertEquals(640, player().getLayoutParams().height);

        RecyclerView list = (RecyclerView) goods.findViewById(R.id.goods_rv);
        settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // Action and fromType are joined so one assert checks both.
        assertEquals(GoodsNavigator.ACTION_GOODS_DETAIL + "1", detail.getAction() + detail.getStringExtra("fromType"));
        assertEquals("L100/A01/0", extras(detail));
        click(R.id.go_shopping_cart_btn);
        Intent cart = shadowOf(activity).getNextStartedActivity();
        assertEquals("1/0", cart.getStringExtra("businessId") + "/" + cart.getStringExtra("storeId"));

        // A 2 by 1 px, tap-like gesture closes the panel and brings the options row back.
        gesture(300, 300, 302, 301);
        assertFalse(goods.isShown());
        assertTrue(shown(R.id.options_ll));
    }

    @Test
    public void facePanelBackKeyAndFlings() throws Exception {
        open();
        click(R.id.emoji_iv);
        settle();
        assertTrue(shown(R.id.face_fl));
        assertFalse(shown(R.id.options_ll));
        // With the face panel open, back is consumed, the panel closes and the activity keeps
        // running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(shown(R.id.face_fl));
        assertFalse(activity.isFinishing());

        View overlay = find(activity.getWindow().getDecorView(), LiveShowPlayingView.class);
        // Right 300 px with 50 down hides the overlay, left 300 px with 200 down leaves it hidden,
        // and left 300 px flat shows it again.
        gesture(100, 500, 400, 550);
        assertEquals(View.GONE, overlay.getVisibility());
        gesture(400, 500, 100, 700);
        assertEquals(View.GONE, overlay.getVisibility());
        gesture(400, 500, 100, 500);
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }

    @Test
    public void shareAndCloseReleaseTheSession() throws Exception {
        open();
        click(R.id.share_iv);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        controller.pause();
        assertFalse(player().isPlaying());
        controller.resume();
        assertTrue(player().isPlaying());

        activity.onConnectionChanged(-3);
        assertEquals("主播暂时离开，马上回来....", text(R.id.live_show_loading_tv));
        activity.onConnectionChanged(1);
        assertEquals("重连中....", text(R.id.live_show_loading_tv));

        click(R.id.close_iv);
        assertTrue(activity.isFinishing());
        // Closing leaves the group and stops the player at once, while the exit request is polled
        // for.
        assertNull(RongCloudManager.getInstance().getGroupId());
        assertFalse(player().isPlaying());
        waitFor(() -> server.requests.toString().contains("/live/exit?liveId=L100"));
    }

    @Test
    public void theSmallWindowKeepsTheSessionOnLeaving() throws Exception {
        open();
        // With the small-window event posted first, leaving keeps the session: the player plays
        // through pause and the group stays joined after finish. Only the listener is cleared, and
        // no exit request goes out.
        EventBus.getDefault().post(new WindowShowingEvent());
        controller.pause();
        assertTrue(player().isPlaying());
        activity.finish();
        settle();
        assertEquals("G100", RongCloudManager.getInstance().getGroupId());
        assertNull(RongCloudManager.getInstance().getLiveMessageListener());
        assertFalse(server.requests.toString().contains("/live/exit"));
    }
}
