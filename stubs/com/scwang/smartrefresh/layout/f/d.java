// Stand-in for the SmartRefreshLayout library's OnRefreshListener (obfuscated name the app calls).
package com.scwang.smartrefresh.layout.f;

import com.scwang.smartrefresh.layout.a.h;

public interface d {
    void a_(h refreshLayout);
}
