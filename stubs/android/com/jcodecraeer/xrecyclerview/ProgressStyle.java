package com.jcodecraeer.xrecyclerview;

/**
 * Stand-in for XRecyclerView's ProgressStyle (com.jcodecraeer.xrecyclerview), written for this
 * project's calls: the one style the screens name (the others pass the same value, 22).
 */
public class ProgressStyle {
    public static final int BallSpinFadeLoader = 22;
}
