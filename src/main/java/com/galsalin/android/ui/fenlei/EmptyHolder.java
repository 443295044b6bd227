/*
 * Declares an empty package-private class with no members.
 */
package com.galsalin.android.ui.fenlei;

class EmptyHolder {
}
