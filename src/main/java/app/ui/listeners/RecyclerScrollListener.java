package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

/** Scroll listener of a RecyclerView (the library's OnScrollListener). */
public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {
}
