// Stand-in for the SmartRefreshLayout library's RefreshLayout interface: a marker only.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, unlike the library's interface, which declares the layout's methods.
 */
public interface RefreshLayout {
}
