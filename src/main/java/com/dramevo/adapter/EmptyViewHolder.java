/*
 * Declares an empty package-private holder class with no fields or behavior.
 */
package com.dramevo.adapter;

class EmptyViewHolder {
}
