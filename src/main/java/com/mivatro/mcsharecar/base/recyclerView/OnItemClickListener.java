package com.mivatro.mcsharecar.base.recyclerView;

/**
 * A tap on a list row.
 */
public interface OnItemClickListener<T> {

    /**
     * position is the one the row had when it was last bound.
     */
    void onClick(T data, int position);
}
