// Stand-in for the u1city framework's ExpandTabController (not served here in the package the app calls): only the members the app calls.
package com.u1city.androidframe.customView.expandtabview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandTabController {
    protected final Context context;
    protected final ToggleButton toggle;
    private final List parents = new ArrayList();
    private final ParentAdapter parentAdapter = new ParentAdapter();
    private final ChildAdapter childAdapter = new ChildAdapter();
    private int selParent = -1, selChild = -1, overlayColor = 0x88000000;
    private boolean userPicked, hasChild, loading;
    private View view;

    public ExpandTabController(Context context, ToggleButton toggle) {
        this.context = context;
        this.toggle = toggle;
    }

    public abstract String getParentName(int index);
    public abstract void onSelected();
    public String getChildName(int index) { return null; }
    public List getChildList(Object parentItem) { return null; }

    public void setHasChild(boolean hasChild) { this.hasChild = hasChild; }
    public void setOverlayColor(int color) { overlayColor = color; }
    public int getOverlayColor() { return overlayColor; }
    public ParentAdapter getParentAdapter() { return parentAdapter; }
    public ChildAdapter getChildAdapter() { return childAdapter; }
    public boolean hasData() { return !parents.isEmpty(); }

    // closing = unchecking the toggle (the tab view hides the panel)
    public void close() { toggle.setChecked(false); }

    public void setData(List list, String selectedName) {
        parents.clear();
        if (list != null) parents.addAll(list);
        int sel = parents.isEmpty() ? -1 : 0;
        boolean named = selectedName != null && selectedName.length() > 0;
        if (named)
            for (int i = 0; i < parents.size(); i++)
                if (selectedName.equals(getParentName(i))) { sel = i; break; }
        selParent = sel;
        userPicked = false;
        selChild = -1;
        if (named) toggle.setText(selectedName);
        else if (sel >= 0) toggle.setText(getParentName(sel));
        parentAdapter.notifyDataSetChanged();
        childAdapter.notifyDataSetChanged();
    }

    View getView() {
        if (view != null) return view;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        list(root, parentAdapter, new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
                if (loading || pos >= parents.size()) return;
                selParent = pos;
                userPicked = true;
                selChild = -1;
                parentAdapter.notifyDataSetChanged();
                childAdapter.notifyDataSetChanged();
                if (!hasChild || childAdapter.getCount() == 0) pick(getParentName(pos));
            }
        });
        if (hasChild) list(root, childAdapter, new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
                selChild = pos;
                childAdapter.notifyDataSetChanged();
                pick(getChildName(pos));
            }
        });
        return view = root;
    }

    private void list(LinearLayout root, BaseAdapter adapter, AdapterView.OnItemClickListener l) {
        ListView lv = new ListView(context);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(l);
        root.addView(lv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    private void pick(String name) {
        toggle.setText(name);
        close();
        onSelected();
    }

    private TextView row(View convert, CharSequence text, boolean selected) {
        TextView tv = convert instanceof TextView ? (TextView) convert : new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        tv.setBackgroundColor(selected ? 0xFFEEEEEE : Color.WHITE);
        return tv;
    }

    public class ParentAdapter extends BaseAdapter {
        @Override public int getCount() { return loading ? 1 : parents.size(); }
        @Override public Object getItem(int i) { return i >= 0 && i < parents.size() ? parents.get(i) : null; }
        @Override public long getItemId(int i) { return i; }
        @Override public View getView(int i, View cv, ViewGroup g) {
            return loading ? row(cv, "加载中...", false) : row(cv, getParentName(i), i == selParent);
        }
        public int getSelectedPosition() { return selParent; }
        public void setSelectedPosition(int i) { selParent = i; userPicked = true; notifyDataSetChanged(); }
        public Object getSelectedItem() { return getItem(selParent); }
        public boolean hasSelection() { return userPicked && selParent >= 0 && selParent < parents.size(); }
        public void restoreSelection(int i) {
            if (i >= 0 && i < parents.size()) selParent = i;
            userPicked = true;
            notifyDataSetChanged();
        }
        public void setLoading(boolean isLoading) { loading = isLoading; notifyDataSetChanged(); }
    }

    public class ChildAdapter extends BaseAdapter {
        private List children() {
            Object p = hasChild ? parentAdapter.getSelectedItem() : null;
            List l = p == null ? null : getChildList(p);
            return l == null ? new ArrayList() : l;
        }
        @Override public int getCount() { return children().size(); }
        @Override public Object getItem(int i) { List l = children(); return i >= 0 && i < l.size() ? l.get(i) : null; }
        @Override public long getItemId(int i) { return i; }
        @Override public View getView(int i, View cv, ViewGroup g) { return row(cv, getChildName(i), i == selChild); }
        public Object getSelectedItem() { return getItem(selChild); }
    }
}
