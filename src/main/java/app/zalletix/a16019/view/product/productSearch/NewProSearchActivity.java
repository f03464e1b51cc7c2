/*
 * Searches goods by keyword when the soft keyboard's search action fires and shows page one of the
 * answer in a two-column grid. ButterKnife supplies the views. The adapter is built once in
 * onCreate, and each search replaces its data. A tap on a result opens that goods item's detail
 * through GoodsNavigator.
 */
package app.zalletix.a16019.view.product.productSearch;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.a16019.R;
import app.zalletix.a16019.api.ApiClient;
import app.zalletix.a16019.helper.GoodsNavigator;
import app.zalletix.a16019.model.javabean.GoodsBean;
import app.zalletix.a16019.utils.EmptyViewBuilder;
import app.zalletix.a16019.view.classification.normal.GoodsAdapter;
import app.zalletix.a16019.view.classification.normal.GoodsPresenter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.u1city.androidframe.common.text.StringUtils;
import com.u1city.androidframe.common.toast.ToastUtils;
import com.u1city.androidframe.utils.json.JsonParser;
import com.u1city.module.base.ResponseData;

import org.json.JSONException;

/**
 * The goods search screen: the first page of the goods whose titles hold the keyword, in two columns.
 */
public class NewProSearchActivity extends AppCompatActivity {

    @Bind(R.id.new_pro_search_et) EditText mSearchEt;
    @Bind(R.id.new_pro_search_rv) RecyclerView mRvGoods;

    private GoodsAdapter goodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pro_search);
        ButterKnife.bind(this);

        mRvGoods.setLayoutManager(new GridLayoutManager(this, 2));
        goodsAdapter = new GoodsAdapter(this, R.layout.item_clz_normal_templet);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the tap opens whatever the last
                // search put at that place.
                GoodsNavigator.startGoodsDetail(NewProSearchActivity.this, goodsAdapter.getData().get(position));
            }
        });
        goodsAdapter.setEmptyView(new EmptyViewBuilder(this)
                .setImage(R.drawable.empty_image_product_list)
                .setTips(getString(R.string.no_related_goods_tips))
                .build());
        // The empty view shows only once a search has answered.
        goodsAdapter.isUseEmpty(false);
        mRvGoods.setAdapter(goodsAdapter);

        // Only the search action starts a search; returning false for any other action lets the
        // keyboard handle it as usual.
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                search(v.getText().toString());
                return true;
            }
        });
    }

    private void search(String keyword) {
        // An empty keyword sends no request and leaves the grid as it is.
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        // Always page 1, with type, sub type and sort at 0; the screen asks for no further pages.
        ApiClient.getInstance().get("goods/list", ApiClient.params("typeId", "0", "subTypeId", "0", "sortType", "0",
                "pageIndex", "1", "pageSize", String.valueOf(GoodsPresenter.PAGE_SIZE), "keyword", keyword), new ApiClient.Callback() {
            @Override
            public void onSuccess(ResponseData data) {
                try {
                    String itemsJson = data.getResult().getString("items");
                    // Turned on before the new data is set, so an empty answer shows the empty
                    // view rather than a blank grid.
                    goodsAdapter.isUseEmpty(true);
                    goodsAdapter.setNewData(JsonParser.getInstance().parseList(itemsJson, GoodsBean.class));
                } catch (JSONException e) {
                    // A result without "items" is shown like a failed request, as a toast of the
                    // parse message.
                    onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                // The message is toasted, and the grid keeps its earlier results.
                ToastUtils.show(NewProSearchActivity.this, message);
            }
        });
    }
}
