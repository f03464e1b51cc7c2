// Stand-in for the SmartRefreshLayout library's RefreshLayout interface (obfuscated name the app calls): a marker only.
package com.scwang.smartrefresh.layout.a;

public interface h {
}
