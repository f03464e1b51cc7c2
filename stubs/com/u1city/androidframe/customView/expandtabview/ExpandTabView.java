// Stand-in for the u1city framework's ExpandTabView (not served here in the package the app calls): only the members the app calls.
package com.u1city.androidframe.customView.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.*;
import android.widget.*;

import java.util.ArrayList;
import java.util.List;

public class ExpandTabView extends LinearLayout {
    public interface OnExpandListener { void onReloadRequested(); }

    private final LinearLayout row;
    private final FrameLayout panel;
    private final List<ToggleButton> toggles = new ArrayList<>();
    private final List<Object[]> tabs = new ArrayList<>(); // {controller, reloadWhenEmpty, listener}
    private int current = -1;

    public ExpandTabView(Context context) { this(context, null); }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        panel = new FrameLayout(context);
        panel.setVisibility(GONE);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ToggleButton addToggleButton(int layoutRes, String label) {
        ToggleButton t = (ToggleButton) LayoutInflater.from(getContext()).inflate(layoutRes, row, false);
        row.addView(t);
        t.setText(label);
        return t;
    }

    public void addTab(ToggleButton toggle, ExpandTabController controller, boolean reloadWhenEmpty, OnExpandListener listener) {
        toggles.add(toggle);
        tabs.add(new Object[]{controller, reloadWhenEmpty, listener});
    }

    public void initViews() {
        for (int i = 0; i < toggles.size(); i++) {
            final int idx = i;
            toggles.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton b, boolean checked) {
                    if (checked) open(idx);
                    else if (current == idx) close();
                }
            });
        }
    }

    private void open(int idx) {
        current = idx;
        for (int j = 0; j < toggles.size(); j++) if (j != idx) toggles.get(j).setChecked(false);
        Object[] tab = tabs.get(idx);
        ExpandTabController c = (ExpandTabController) tab[0];
        View v = c.getView();
        panel.removeAllViews();
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        panel.addView(v);
        panel.setBackgroundColor(c.getOverlayColor());
        panel.setVisibility(VISIBLE);
        OnExpandListener l = (OnExpandListener) tab[2];
        if ((Boolean) tab[1] && l != null && !c.hasData()) {
            c.getParentAdapter().setLoading(true);
            l.onReloadRequested();
        }
    }

    private void close() { current = -1; panel.removeAllViews(); panel.setVisibility(GONE); }
}
