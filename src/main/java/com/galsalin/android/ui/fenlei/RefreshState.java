/*
 * Header states for pull-to-refresh; RefreshHeader starts at none and moves to normal when built.
 */
package com.galsalin.android.ui.fenlei;

enum RefreshState {
    none,
    normal,
    willrefresh,
    refreshing;
}
