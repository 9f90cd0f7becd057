// Stand-in for com.daimajia.swipe RecyclerSwipeAdapter (the served AAR is built on the old support library): a
// plain androidx RecyclerView adapter.
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
