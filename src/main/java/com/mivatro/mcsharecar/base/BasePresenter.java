package com.mivatro.mcsharecar.base;

/**
 * Base of the presenters; each keeps its own reference to the screen V it drives.
 */
public abstract class BasePresenter<V> {
}
