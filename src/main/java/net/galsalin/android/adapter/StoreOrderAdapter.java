package net.galsalin.android.adapter;

/**
 * The owner type StoreViewHolder names. Nothing in the tree builds a StoreOrderAdapter or reads
 * one, so it has no members.
 */
public class StoreOrderAdapter {
}
