/*
 * Declares an empty package-private class with no fields or methods.
 */
package net.galsalin.android.ui.custom;

class EmptyHolder{
	
}
