/*
 * Runs the launcher under Robolectric against the ShopRobolectric server and checks the
 * classification list in tab 1. The tests cover the first page, category and sort picks, pull
 * refresh and load more, and the offline cache. They also cover goods taps, cart buttons, search,
 * the scroll-top button, and reloads on broadcasts and events. Each test starts the server and
 * logs in first, then builds the screen through start or open. Assertions read the path-and-query
 * strings the server records, the adapter's data, and Robolectric's shadows for toasts and started
 * activities.
 */
package app.zalletix.a16019;

import static app.zalletix.a16019.ShopRobolectric.server;
import static app.zalletix.a16019.ShopRobolectric.settle;
import static app.zalletix.a16019.ShopRobolectric.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import app.zalletix.a16019.core.LoginChecker;
import app.zalletix.a16019.helper.GoodsNavigator;
import app.zalletix.a16019.model.event.GoodsFavorEvent;
import app.zalletix.a16019.model.javabean.GoodsBean;
import app.zalletix.a16019.view.MainActivity;
import app.zalletix.a16019.view.classification.normal.GoodsAdapter;
import app.zalletix.a16019.view.product.productSearch.NewProSearchActivity;

import java.util.ArrayList;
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

/**
 * The classification screen as tab 1 of the launcher, against the shop server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClassificationTest {
    /**
     * Kept so that tearDown can destroy the screen and tests can pause or stop it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        ShopRobolectric.startServer();
        ShopRobolectric.login();
    }

    /** Destroyed, so that no screen of an earlier test still hears broadcasts and events. */
    @After
    public void tearDown() {
        controller.destroy();
        ShopRobolectric.stopServer();
    }

    private void start() {
        // setup runs create, start and resume, so the screen is resumed and may send its first
        // requests at once.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void open() throws Exception {
        start();
        // Ready means a full first page of 20 goods and at least three recorded requests, so later
        // counts start from a settled state.
        waitFor(() -> adapter().getData().size() == 20 && server.requests.size() >= 3);
    }

    private RecyclerView list() {
        return (RecyclerView) activity.findViewById(R.id.normal_templet_rv);
    }

    private GoodsAdapter adapter() {
        return (GoodsAdapter) list().getAdapter();
    }

    private ToggleButton tab(int index) {
        // The first child of the tab bar's first child holds the tabs in order: 0 is the category
        // tab and 1 the sort tab, as the label checks show.
        return (ToggleButton) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.normal_templet_etv)).getChildAt(0)).getChildAt(index);
    }

    /** Opens the tab and taps the rows in turn: parent row, then child row. */
    private void pick(int tab, int... rows) throws Exception {
        tab(tab).performClick();
        // Lists are collected again at each level because a parent pick can bring in its child
        // list; rows[level] serves as both position and id of the click.
        for (int level = 0; level < rows.length; level++) {
            List<ListView> lists = new ArrayList<>();
            collectLists(activity.findViewById(R.id.normal_templet_etv), lists);
            lists.get(level).performItemClick(null, rows[level], rows[level]);
        }
        settle();
    }

    /**
     * Walks depth-first in child order, which gives pick its level order: the first list found is
     * level 0.
     */
    private static void collectLists(View view, List<ListView> lists) {
        if (view instanceof ListView) {
            lists.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    private String lastGoodsRequest() {
        // Returns the latest request whose path starts with /goods/list, or null when there is
        // none.
        String last = null;
        for (String request : server.requests) {
            last = request.startsWith("/goods/list") ? request : last;
        }
        return last;
    }

    private long goodsRequests() {
        return server.requests.stream().filter(r -> r.startsWith("/goods/list")).count();
    }

    private View item(int position) throws Exception {
        // Scrolling and settling first lets the holder be laid out;
        // findViewHolderForAdapterPosition gives null for positions that are not on screen.
        list().scrollToPosition(position);
        settle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void opensWithTypesAndFirstPageInTwoColumns() throws Exception {
        open();
        // Checks the grid, the default tab labels, and that the first request asks for page 1 of
        // 20 with every id at 0.
        assertEquals(2, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        assertEquals("连衣裙 1号", adapter().getData().get(0).getTitle());
        assertEquals("全部分类", tab(0).getText().toString());
        assertEquals("默认排序", tab(1).getText().toString());
        assertTrue(lastGoodsRequest().contains("typeId=0&subTypeId=0&sortType=0&pageIndex=1&pageSize=20"));
    }

    @Test
    public void loggedOutSendsNoRequest() throws Exception {
        // Login and the request log are both cleared before the screen exists, so any request made
        // during start would show.
        LoginChecker.loginUser = null;
        server.requests.clear();
        start();
        settle();
        assertTrue(server.requests.isEmpty());
        assertTrue(adapter().getData().isEmpty());
    }

    @Test
    public void categoryAndSortPicksReloadWithTheirIds() throws Exception {
        open();
        // Category tab, parent row 1, then child row 1: the request carries typeId 1 and subTypeId
        // 11, and nine goods come back.
        pick(0, 1, 1);
        waitFor(() -> lastGoodsRequest().contains("typeId=1&subTypeId=11&sortType=0"));
        waitFor(() -> adapter().getData().size() == 9);
        for (GoodsBean goods : adapter().getData()) {
            assertTrue(goods.getTitle().startsWith("连衣裙"));
        }
        assertEquals("连衣裙", tab(0).getText().toString());

        // Sort row 4 keeps the category ids, and the answer must come in ascending price.
        pick(1, 4);
        waitFor(() -> lastGoodsRequest().contains("typeId=1&subTypeId=11&sortType=4"));
        settle();
        List<GoodsBean> sorted = adapter().getData();
        for (int i = 1; i < sorted.size(); i++) {
            assertTrue(sorted.get(i - 1).getPrice() <= sorted.get(i).getPrice());
        }

        // an "all" child resets the sub type to 0; a parent without children keeps the last one
        pick(0, 2, 0);
        waitFor(() -> lastGoodsRequest().contains("typeId=2&subTypeId=0&sortType=4"));
        // Only a parent row is tapped here; subTypeId keeps the 0 set by the pick before.
        pick(0, 3);
        waitFor(() -> lastGoodsRequest().contains("typeId=3&subTypeId=0&sortType=4"));
        pick(0, 0);
        waitFor(() -> lastGoodsRequest().contains("typeId=0&subTypeId=0&sortType=4"));
    }

    @Test
    public void pullRefreshesAndLoadMoreStopsAtTheTotal() throws Exception {
        open();
        View refresh = activity.findViewById(R.id.normal_templet_srl);
        List<GoodsBean> firstLoad = adapter().getData();
        long t = SystemClock.uptimeMillis();
        // A drag from y 200 to y 700 over 150 ms pulls the refresh layout down far enough to start
        // a refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 300, 700, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 300, 700, 0));
        // the refresh's page replaces the list before the next page is asked for
        waitFor(() -> goodsRequests() == 2 && adapter().getData() != firstLoad);

        // Scrolling to the last of 20 loads page 2, which brings the list to 26.
        item(19);
        waitFor(() -> adapter().getData().size() == 26);
        assertTrue(lastGoodsRequest().contains("pageIndex=2"));
        // At 26 the end is the total: the count stays at three goods requests (first page,
        // refresh, page 2).
        item(25);
        settle();
        assertEquals(3, goodsRequests());
    }

    @Test
    public void offlineShowsTheCachedPageAndTypes() throws Exception {
        open();
        // a later page leaves the cached first page as it was
        item(19);
        waitFor(() -> adapter().getData().size() == 26);
        // The first screen is torn down before the network goes away, so the new one starts
        // offline.
        controller.pause().stop().destroy();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        server.requests.clear();

        start();
        settle();
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // The count is 20, not 26: the cache holds the first page only, and no request is sent.
        assertEquals(20, adapter().getData().size());
        assertTrue(server.requests.isEmpty());
        tab(0).performClick();
        List<ListView> lists = new ArrayList<>();
        collectLists(activity.findViewById(R.id.normal_templet_etv), lists);
        // The category list still has four rows, so the types come from the cache too.
        assertEquals(4, lists.get(0).getAdapter().getCount());
    }

    @Test
    public void tappingGoodsOpensGeneralOrStoreDetail() throws Exception {
        open();
        // Item 0 opens the general goods detail; item 3 opens the store detail with its store id.
        item(0).performClick();
        Intent general = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsNavigator.ACTION_GOODS_DETAIL, general.getAction());
        assertEquals("A01", general.getStringExtra("localItemId"));

        item(3).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsNavigator.ACTION_STORE_GOODS_DETAIL, store.getAction());
        assertEquals("5", store.getStringExtra("storeId"));
    }

    @Test
    public void cartButtonAddsOrTellsWhyNot() throws Exception {
        open();
        item(0).findViewById(R.id.goods_cart_tv).performClick();
        waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests.get(server.requests.size() - 1).contains("localItemId=A01"));

        // Items 2 and 4 are refused with a toast at once, with no settle before the check.
        item(2).findViewById(R.id.goods_cart_tv).performClick();
        assertEquals("商品库存不足", ShadowToast.getTextOfLatestToast());
        item(4).findViewById(R.id.goods_cart_tv).performClick();
        assertEquals("预售商品暂无法加入购物车", ShadowToast.getTextOfLatestToast());

        // Reset so that a null toast shows item 1's button gave no message and sent no request.
        ShadowToast.reset();
        int before = server.requests.size();
        item(1).findViewById(R.id.goods_cart_tv).performClick();
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requests.size());
    }

    @Test
    public void toolbarOpensSearchWhichFindsGoodsByTitle() throws Exception {
        open();
        activity.findViewById(R.id.normal_templet_toolbar).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewProSearchActivity.class.getName(), intent.getComponent().getClassName());

        NewProSearchActivity search = Robolectric.buildActivity(NewProSearchActivity.class, intent).setup().get();
        EditText field = (EditText) search.findViewById(R.id.new_pro_search_et);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.new_pro_search_rv);
        server.requests.clear();
        // An empty field must send nothing.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(server.requests.isEmpty());

        field.setText("连衣裙");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword matches nine goods, each with it in the title; tapping the first opens A01.
        waitFor(() -> results.getAdapter().getItemCount() == 9);
        for (GoodsBean goods : ((GoodsAdapter) results.getAdapter()).getData()) {
            assertTrue(goods.getTitle().contains("连衣裙"));
        }
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("A01", shadowOf(search).getNextStartedActivity().getStringExtra("localItemId"));

        // nothing found: the empty view alone, across the whole row
        field.setText("外套");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> ((GoodsAdapter) results.getAdapter()).getData().isEmpty());
        // A span size of 2 at position 0 means the empty view fills the whole row of the
        // two-column grid.
        assertEquals(2, ((GridLayoutManager) results.getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
    }

    @Test
    public void scrollTopButtonShowsPastTheFirstScreenAndGoesBack() throws Exception {
        open();
        View top = activity.findViewById(R.id.normal_templet_scroll_top_iv);
        assertEquals(View.GONE, top.getVisibility());
        // Position 15 is past the first screen, which shows the button; tapping it goes back to
        // position 0 and hides it again.
        item(15);
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        settle();
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(0, ((GridLayoutManager) list().getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void broadcastsAndFavorEventsReloadAsTheCodeSays() throws Exception {
        open();
        pick(1, 3);
        waitFor(() -> lastGoodsRequest().contains("sortType=3"));
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);

        // This broadcast resets category and sort to their defaults, and the sort tab's label with
        // them.
        broadcasts.sendBroadcast(new Intent("ACTION_REFRESH_MAINACTIVITY"));
        waitFor(() -> lastGoodsRequest().contains("typeId=0&subTypeId=0&sortType=0"));
        assertEquals("默认排序", tab(1).getText().toString());

        // a favor change does not reload the visible tab while it is resumed, only once paused
        long count = goodsRequests();
        broadcasts.sendBroadcast(new Intent("ACTION_REFRESH_FAVOR_NUM"));
        settle();
        assertEquals(count, goodsRequests());
        controller.pause();
        broadcasts.sendBroadcast(new Intent("ACTION_REFRESH_FAVOR_NUM"));
        waitFor(() -> goodsRequests() == count + 1);

        // The favor event reloads once more, and the types are asked for a third time.
        EventBus.getDefault().post(new GoodsFavorEvent());
        waitFor(() -> goodsRequests() == count + 2);
        // the types request of the event runs beside the goods one and may answer later
        waitFor(() -> server.requests.stream().filter(r -> r.startsWith("/goods/types")).count() >= 3);
    }
}
