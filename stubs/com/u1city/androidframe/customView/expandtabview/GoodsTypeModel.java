// Stand-in for the u1city framework's GoodsTypeModel (not served here in the package the app calls): only the members the app calls.
package com.u1city.androidframe.customView.expandtabview;

import java.util.List;

public class GoodsTypeModel {
    private String id;
    private String name;
    private List<SubGoodsTypeModel> subGoodsTypes;

    public String getId() { return id; }
    public String getName() { return name; }
    public List<SubGoodsTypeModel> getSubGoodsTypes() { return subGoodsTypes; }

    public static class SubGoodsTypeModel {
        private String id;
        private String name;

        public String getId() { return id; }
        public String getName() { return name; }
    }
}
