/*
 * Shows a filterable, pageable two-column grid of goods, with a category tab and a sort tab above
 * it. requestTypes and requestGoods start requests through GoodsPresenter, and the presenter
 * answers through onTypesLoaded, onGoodsLoaded or onLoadFailed, which feed handleTypesResult and
 * handleGoodsResult. These paths share the goodsLoaded, typesLoaded and refreshing flags. Once
 * both results are in, the first goods page and the types response go to DataCache, which loadData
 * reads back when there is no network. Local broadcasts and a GoodsFavorEvent trigger reloads, and
 * firstTypeId, secondTypeId and selectedPosition keep the chosen category between requests.
 */
package app.zalletix.a16019.view.classification.normal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import app.zalletix.a16019.R;
import app.zalletix.a16019.base.BaseFragment;
import app.zalletix.a16019.core.DataCache;
import app.zalletix.a16019.core.LoginChecker;
import app.zalletix.a16019.model.event.GoodsFavorEvent;
import app.zalletix.a16019.model.javabean.GoodsBean;
import app.zalletix.a16019.helper.GoodsNavigator;
import app.zalletix.a16019.utils.EmptyViewBuilder;
import app.zalletix.a16019.utils.RecyclerScrollHelper;
import app.zalletix.a16019.view.MainActivity;
import app.zalletix.a16019.view.product.productSearch.NewProSearchActivity;
import app.zalletix.a16019.view.productDetail.widget.CartAddHelper;
import app.zalletix.a16019.view.productList.GoodsItemDecoration;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.u1city.androidframe.common.network.NetworkUtils;
import com.u1city.androidframe.common.text.StringUtils;
import com.u1city.androidframe.common.toast.ToastUtils;
import com.u1city.androidframe.customView.expandtabview.ExpandTabController;
import com.u1city.androidframe.customView.expandtabview.ExpandTabView;
import com.u1city.androidframe.customView.expandtabview.GoodsTypeModel;
import com.u1city.androidframe.framework.mvp.base.Presenter;
import com.u1city.androidframe.utils.json.JsonParser;
import com.u1city.androidframe.utils.log.LogUtils;
import com.u1city.module.base.ResponseData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * content:分类-普通皮肤
 */
public class NormalTempleFragment extends BaseFragment implements GoodsContract.View, ExpandTabView.OnExpandListener {

    @LayoutRes
    private static final int FRAGMENT_LAYOUT_RES = R.layout.fragment_normal_templet;
    @LayoutRes
    private static final int ITEM_LAYOUT_RES = R.layout.item_clz_normal_templet;
    /**
     * Labels of the sort tab. A label's index is the sort tab's selected position, which
     * requestGoods turns into the request's sort code through sortValues.
     */
    private static final List<String> SORT_OPTIONS = new ArrayList<>(Arrays.asList("默认排序", "最受收藏", "销量优先", "价格由高到低", "价格由低到高"));
    private static final int FRAGMENT_LAYOUT = 2;

    @Bind(R.id.normal_templet_toolbar) Toolbar mToolbar;
    @Bind(R.id.normal_templet_etv) ExpandTabView mExpandTabView;
    @Bind(R.id.normal_templet_srl) SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.normal_templet_rv) RecyclerView mRvGoods;
    @Bind(R.id.normal_templet_scroll_top_iv) ImageView mIv2Top;

    private GoodsAdapter goodsAdapter;
    private ExpandTabController categoryTab;

    private ToggleButton sortToggle;
    private ExpandTabController sortTab;

    /**
     * Sort code for each SORT_OPTIONS index. With these values the code equals the index, so
     * '价格由高到低' at index 3 sends 3.
     */
    private int sortValues[] = new int[]{0, 1, 2, 3, 4};

    /**
     * True between onPause and onResume. onReceive uses it to tell whether tab 1 is really on
     * screen.
     */
    private boolean paused;

    /**
     * Raw responses kept for DataCache: the latest first goods page and the latest category
     * response.
     */
    private JSONObject firstPageJson;
    private JSONObject typesJson;
    /**
     * Each is set false when its request starts and true when its result arrives. cacheIfReady
     * saves only when both are true, and either one being true lets reloadIfNeeded refresh.
     */
    private boolean goodsLoaded;
    private boolean typesLoaded;

    private CartAddHelper cartHelper;

    /**
     * Name shown on the category toggle. requestGoods takes it from the chosen sub-type, or from
     * the parent when the sub-type is '全部' or empty.
     */
    private String selectedTypeName = "";
    /**
     * Parent index that handleTypesResult restores after a types load. -1 means there is nothing
     * to restore, and requestGoods sets 0 when no first-level type is chosen.
     */
    private int selectedPosition = -1;
    /**
     * Last first- and second-level type ids sent. They are reused when the tab has no usable
     * selection.
     */
    private int firstTypeId = 0;
    private int secondTypeId = 0;
    /**
     * Set by the main-activity refresh broadcast so that the next requestGoods ignores the tab
     * selection once.
     */
    private boolean clearSubType;
    /**
     * True while a load is pending. reloadIfNeeded ignores tab picks until handleTypesResult or
     * onGoodsLoaded clears it.
     */
    private boolean refreshing = true;

    @NonNull
    @Override
    public Presenter createPresenter() {
        return createGoodsPresenter();
    }

    @Override
    protected void initViewsAndData() {
        // Paired with the unregister in onDestroyView, so onEvent only runs while the view exists.
        EventBus.getDefault().register(this);

        initToolbar();
        registerReceiver();
        setupSearchClick();
        // setupTabs creates categoryTab and sortTab. The refresh and load-more callbacks set up in
        // setupRecyclerView read both of them when they call requestGoods.
        setupTabs();
        setupRecyclerView();
        initCartHelper();
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return FRAGMENT_LAYOUT_RES;
    }

    @Override
    protected void loadData() {
        // Offline, the cached first page and categories are shown instead of requesting. Online,
        // types are requested and autoRefresh fires the refresh listener, which loads the first
        // goods page.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtils.showNetworkError(getActivity());
            dismissRequestLoading();
            loadCachedData();
        } else {
            refreshing = true;
            requestTypes();
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Casts the host to MainActivity to learn which main tab is showing.
        int position = ((MainActivity) getActivity()).getCurrentTabIndex();

        // A favor-count broadcast reloads the list unless tab 1 is on screen. The reload runs when
        // another tab is current, or when tab 1 is current but this fragment is paused.
        if ("ACTION_REFRESH_FAVOR_NUM".equals(action) && (position != 1 || position == 1 && paused)) {
            mRefreshLayout.autoRefresh();
        } else if ("ACTION_REFRESH_MAINACTIVITY".equals(action)) {
            // A main-activity refresh drops all filters. Type ids go back to 0, no parent position
            // is restored, and the sort returns to its first entry. clearSubType makes the next
            // requestGoods skip the stale tab selection.
            clearSubType = true;
            selectedPosition = -1;
            firstTypeId = 0;
            secondTypeId = 0;

            sortTab.getParentAdapter().setSelectedPosition(0);
            sortToggle.setText("默认排序");

            requestTypes();
            mRefreshLayout.autoRefresh();
        }
    }

    private void loadCachedData() {
        SparseArray<JSONObject> cachedResults = DataCache.getInstance().getCachedResults();
        if (cachedResults == null) {
            return;
        }

        // Either entry may be missing, and each entry that is present is shown on its own.
        JSONObject cachedGoodsJson = cachedResults.get(0);
        JSONObject cachedTypesJson = cachedResults.get(1);
        if (cachedGoodsJson != null) {
            // Cached data carries no server total, so hasTotal is false and the page's own item
            // count serves as the total.
            handleGoodsResult(cachedGoodsJson, true, false, 0);
        }
        if (cachedTypesJson != null) {
            handleTypesResult(cachedTypesJson);
        }
    }

    /**
     * Parses Result.items into GoodsBean entries, then replaces the list when isRefresh is true or
     * appends to it otherwise. total is the server count when hasTotal is true and the page size
     * otherwise; for example, a cached page of 12 items passes 12 to updateLoadMoreState with
     * GoodsPresenter.PAGE_SIZE. On a JSONException the list is emptied and cacheIfReady is not
     * reached.
     */
    private void handleGoodsResult(JSONObject responseData, boolean isRefresh, boolean hasTotal, @IntRange(from = 0) int total) {
        try {
            // Stored before parsing, so even a malformed first page becomes the cached first page
            // once types are also loaded. Later pages leave it as it is.
            if (isRefresh) {
                firstPageJson = responseData;
            }

            JSONObject resource = new JSONObject(responseData.getString("Result"));
            String itemsJson = resource.getString("items");
            List<GoodsBean> goodsList = JsonParser.getInstance().parseList(itemsJson, GoodsBean.class);

            goodsLoaded = true;
            if (isRefresh) {
                goodsAdapter.setNewData(goodsList);
            } else {
                goodsAdapter.addData(goodsList);
            }
            if (!hasTotal) {
                total = goodsList.size();
            }
            updateLoadMoreState(isRefresh, goodsAdapter, total, GoodsPresenter.PAGE_SIZE);

            cacheIfReady();

            // Ends the category tab's loading state once the items are shown.
            categoryTab.getParentAdapter().setLoading(false);
        } catch (JSONException e) {
            goodsAdapter.setNewData(new ArrayList<GoodsBean>());
            e.printStackTrace();
        }
    }

    private void cacheIfReady() {
        // The stored first page and the stored types response are only ever saved together.
        if (goodsLoaded && typesLoaded) {
            DataCache.getInstance().saveResults(firstPageJson, typesJson);
        }
    }


    @NonNull
    public GoodsPresenter createGoodsPresenter() {
        return new GoodsPresenter(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();

        paused = false;
        StatService.onPageStart(getActivity(), "商品列表");
    }

    @Override
    public void onPause() {
        super.onPause();

        paused = true;
        StatService.onPageEnd(getActivity(), "商品列表");
    }

    private void setupSearchClick() {
        // The whole toolbar acts as the search entry: a tap logs an analytics event and opens the
        // search screen.
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "goodsSearchEvent");

                Intent intent = new Intent(getActivity(), NewProSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    private void registerReceiver() {
        IntentFilter pushIntent = new IntentFilter();
        pushIntent.addAction("ACTION_REFRESH_FAVOR_NUM");
        pushIntent.addAction("ACTION_REFRESH_MAINACTIVITY");
        // Broadcasts for these two actions arrive in onReceive.
        registerLocalReceiver(pushIntent);
    }

    private void setupTabs() {
        setupCategoryTab();
        setupSortTab();
        mExpandTabView.initViews();
    }

    private void setupCategoryTab() {
        // Uses the last chosen type name when there is one, and the default all-categories label
        // otherwise.
        String label = !StringUtils.isEmpty(selectedTypeName) ? selectedTypeName : "全部分类";
        ToggleButton toggle = mExpandTabView.addToggleButton(R.layout.expandtab_toggle_button, label);
        toggle.setBackgroundResource(R.drawable.expand_tab_left_selector);

        categoryTab = new ExpandTabController(getActivity(), toggle) {
            @Override
            public String getParentName(int index) {
                // Besides naming the item, this copies the parent adapter's selection into
                // selectedPosition when it is above 0, so handleTypesResult can restore it after a
                // reload.
                int selectedParentIndex = categoryTab.getParentAdapter().getSelectedPosition();
                if (selectedParentIndex > 0) {
                    selectedPosition = selectedParentIndex;
                }
                return ((GoodsTypeModel) getParentAdapter().getItem(index)).getName();
            }

            @Override
            public void onSelected() {
                reloadIfNeeded();
            }

            @Override
            public String getChildName(int index) {
                return ((GoodsTypeModel.SubGoodsTypeModel) getChildAdapter().getItem(index)).getName();
            }

            @Override
            public List getChildList(Object item) {
                // The child list of a parent type is its sub-type list.
                return ((GoodsTypeModel) item).getSubGoodsTypes();
            }
        };

        categoryTab.setHasChild(true);
        categoryTab.setOverlayColor(getResources().getColor(R.color.over_lay_color));

        mExpandTabView.addTab(toggle, categoryTab, true, this);
    }

    /**
     * Called after a tab pick. It refreshes only when no load is pending and at least one result
     * has arrived, so a pick made during a load does not start a second request.
     */
    public void reloadIfNeeded() {
        if (!refreshing && (goodsLoaded || typesLoaded)) {
            mRefreshLayout.autoRefresh();
        }
    }

    private void setupSortTab() {
        sortToggle = mExpandTabView.addToggleButton(R.layout.expandtab_toggle_button, "");
        sortToggle.setBackgroundResource(R.drawable.expand_tab_right_selector);

        sortTab = new ExpandTabController(getActivity(), sortToggle) {
            @Override
            public String getParentName(int index) {
                // Sort entries are the plain strings of SORT_OPTIONS.
                return (String) getParentAdapter().getItem(index);
            }

            @Override
            public void onSelected() {
                MobclickAgent.onEvent(getActivity(), "goodsSortEvent");

                reloadIfNeeded();
            }
        };

        sortTab.setHasChild(false);
        sortTab.setData(SORT_OPTIONS, "");
        sortTab.setOverlayColor(getResources().getColor(R.color.over_lay_color));

        mExpandTabView.addTab(sortToggle, sortTab, false, null);
    }

    private void setupRecyclerView() {
        // Paging runs through the adapter's load-more listener below, so the refresh layout only
        // handles pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every pull or autoRefresh reloads the first page with the current filters.
                requestGoods(true);
            }
        });

        final GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        mRvGoods.setLayoutManager(manager);
        mRvGoods.setHasFixedSize(true);

        goodsAdapter = new GoodsAdapter(getActivity(), ITEM_LAYOUT_RES);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsNavigator.startGoodsDetail(mContext, goodsAdapter.getData().get(position));
            }
        });

        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click on a child view inside an item is treated as an add-to-cart tap.
                addToCart(view, goodsAdapter.getData().get(position));
            }
        });

        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGoods(false);
            }
        }, mRvGoods);

        // The empty view is attached now but held back until the first goods response or load
        // error, so it does not show while the first page is loading.
        goodsAdapter.setEmptyView(createEmptyView());
        goodsAdapter.isUseEmpty(false);
        mRvGoods.setAdapter(goodsAdapter);
        mRvGoods.addItemDecoration(new GoodsItemDecoration(getActivity(), R.drawable.recycle_devide_line, false));
        RecyclerScrollHelper.bindScrollTop(mRvGoods, mIv2Top, manager);
        // throttleFirst keeps only the first tap in each one-second window. After the jump to the
        // top the button hides itself.
        RxView.clicks(mIv2Top)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        manager.scrollToPosition(0);
                        mIv2Top.setVisibility(View.GONE);
                    }
                });
    }

    private void addToCart(View view, GoodsBean goodsBean) {
        // Only goods without a member price label can be added here; for other goods the tap does
        // nothing. Goods in stock (item status 0) that are not pre-sale go to the cart. Otherwise
        // a toast says why, and the stock message takes priority when both apply.
        if (StringUtils.isEmpty(goodsBean.getMemberPriceLabel())) {
            if (goodsBean.getIsPreSale() == 0 && goodsBean.getItemStatus() == 0) {
                cartHelper.addGoodsToCart(getActivity(), view, goodsBean.getLocalItemId());
            } else {
                if (goodsBean.getItemStatus() != 0) {
                    showToast("商品库存不足");
                } else {
                    showToast("预售商品暂无法加入购物车");
                }
            }
        }
    }

    /**
     * Builds the category and sort filter from the tabs and the kept ids, then asks the presenter
     * for goods, passing isRefresh through.
     */
    private void requestGoods(boolean isRefresh) {
        GoodsTypeModel selParent = (GoodsTypeModel) categoryTab.getParentAdapter().getSelectedItem();
        GoodsTypeModel.SubGoodsTypeModel sel = (GoodsTypeModel.SubGoodsTypeModel) categoryTab.getChildAdapter().getSelectedItem();

        // after a full refresh the tab selection is skipped once, so the reset type ids are used
        if (clearSubType) {
            clearSubType = false;
            sel = null;
            selParent = null;
        }

        // hasSelection lets a parent whose id is 0 or below still count when the adapter reports a
        // selection.
        boolean realTypeIsNoZero = categoryTab.getParentAdapter().hasSelection();

        String id;
        String subid;
        String cateName;
        String subName;
        // Example: parent id '5' with child '全部' (id '0') gives id '5', subid '0', firstTypeId 5
        // and secondTypeId 0, and because the child is '全部' the toggle name becomes the parent's
        // name. With no usable parent, id falls back to the last firstTypeId.
        if (selParent != null && Integer.parseInt(selParent.getId()) > 0) {
            cateName = selParent.getName();
            id = selParent.getId();
            firstTypeId = Integer.parseInt(id);
        } else if (selParent != null && realTypeIsNoZero) {
            cateName = selParent.getName();
            id = selParent.getId();
            firstTypeId = Integer.parseInt(id);
        } else {
            cateName = "";
            id = firstTypeId + "";
        }
        // A child id of 0 is accepted. With no child, the last secondTypeId is reused.
        if (sel != null && Integer.parseInt(sel.getId()) >= 0) {
            subName = sel.getName();
            subid = sel.getId();
            secondTypeId = Integer.parseInt(subid);
        } else {
            subid = Integer.toString(secondTypeId);
            subName = "";
        }

        selectedTypeName = !"全部".equals(subName) && !StringUtils.isEmpty(subName) ? subName : cateName;

        // With no first-level type the filter resets: position 0 is restored on the next types
        // load, and the kept sub-type is cleared.
        if (firstTypeId == 0) {
            selectedPosition = 0;
            secondTypeId = 0;
        }
        // A first-level id of '0' always pairs with sub-type '0', even if a sub-type id came from
        // the tab or was kept from before.
        if ("0".equals(id)) {
            subid = "0";
        }
        // The sort code is the sortValues entry at the sort tab's selected index.
        int nSelected = sortTab.getParentAdapter().getSelectedPosition();
        int type = sortValues[nSelected];

        // A request goes out only for a logged-in user. goodsLoaded is cleared first so that
        // cacheIfReady waits for this response.
        if (LoginChecker.isLogin()) {
            goodsLoaded = false;
            ((GoodsPresenter) getPresenter()).loadGoods(isRefresh, id, subid, type);
        }
    }

    private View createEmptyView() {
        return new EmptyViewBuilder(getContext())
                .setImage(R.drawable.empty_image_product_list)
                .setTips(getContext().getResources().getString(R.string.no_related_goods_tips))
                .build();
    }

    @Override
    public void onReloadRequested() {
        // Reloads only the category list. refreshing stays true until a result is handled, so tab
        // picks wait.
        refreshing = true;
        requestTypes();
    }

    private void requestTypes() {
        // typesLoaded is cleared so that caching waits for the new types. When the user is logged
        // out nothing is sent and the flag keeps its value.
        if (LoginChecker.isLogin()) {
            typesLoaded = false;
            ((GoodsPresenter) getPresenter()).loadGoodsTypes();
        }
    }

    /**
     * Parses Result.oneTypes into the category tab's data, keeps selectedTypeName as the shown
     * label, and then restores the saved parent position if one is stored. refreshing is cleared
     * only on success. After a JSONException it stays true, so reloadIfNeeded ignores tab picks
     * until onGoodsLoaded clears it.
     */
    private void handleTypesResult(JSONObject responseObject) {
        // Assigned before parsing, like firstPageJson, so a bad types response can still be
        // cached.
        typesJson = responseObject;

        try {
            JSONObject resource = new JSONObject(responseObject.optString("Result"));
            String oneTypesJson = resource.getString("oneTypes");
            List<GoodsTypeModel> typeModels = JsonParser.getInstance().parseList(oneTypesJson, GoodsTypeModel.class);

            categoryTab.setData(typeModels, selectedTypeName);

            categoryTab.getParentAdapter().notifyDataSetChanged();

            cacheIfReady();

            if (selectedPosition >= 0) {
                categoryTab.getParentAdapter().restoreSelection(selectedPosition);
            }
            refreshing = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initCartHelper() {
        cartHelper = new CartAddHelper(mContext, "0", "0");
    }

    @Override
    public void onGoodsLoaded(boolean isRefresh, ResponseData responseData) {
        // Stops both indicators and turns on the empty view. Cart buttons show only when
        // isShowShoppingCart reads as 1; a value that cannot be read hides them. The server total
        // is passed on, so hasTotal is true here.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore();
        goodsAdapter.isUseEmpty(true);
        goodsLoaded = true;
        refreshing = false;

        boolean showCart = false;
        try {
            showCart = 1 == responseData.getInt("isShowShoppingCart");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        goodsAdapter.setShowShoppingCart(showCart);

        handleGoodsResult(responseData.getJson(), isRefresh, true, responseData.getTotal());

        categoryTab.getParentAdapter().setLoading(false);
    }

    @Override
    public void onLoadFailed(String message) {
        // Stops the indicators and allows the empty view. The list and the load flags stay as they
        // were.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore();
        goodsAdapter.isUseEmpty(true);
    }

    @Override
    public void onTypesLoaded(ResponseData responseData) {
        // typesLoaded is set before parsing so that cacheIfReady inside handleTypesResult can see
        // it.
        typesLoaded = true;
        handleTypesResult(responseData.getJson());
    }

    /**
     * Runs on the main thread. A favor change reloads the categories and the first goods page by
     * calling requestGoods directly rather than through the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsFavorEvent eventData) {
        requestTypes();
        requestGoods(true);
    }

    @Override
    public void showLog(String methodName) {
        LogUtils.debug(methodName);
    }

}
