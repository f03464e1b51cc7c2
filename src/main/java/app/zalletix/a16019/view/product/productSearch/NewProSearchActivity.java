package app.zalletix.a16019.view.product.productSearch;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

/**
 * The goods search screen: a search field for now.
 */
public class NewProSearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText search = new EditText(this);
        search.setHint("搜索商品");
        setContentView(search);
    }
}
