package app.zalletix.a16019.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.zalletix.a16019.view.classification.normal.NormalTempleFragment;

/**
 * The launcher. Of the home tabs, this part of the program holds the classification tab, index 1.
 */
public class MainActivity extends AppCompatActivity {
    public static final int TAB_CLASSIFICATION = 1;

    /**
     * Starts at the classification tab, and nothing in this class changes it.
     */
    private int currentTabIndex = TAB_CLASSIFICATION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would stack two copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new NormalTempleFragment()).commit();
        }
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }
}
