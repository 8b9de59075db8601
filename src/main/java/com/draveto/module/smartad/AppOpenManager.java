/*
 * A plain holder with no methods; whoever uses it reads and writes the three public fields
 * directly, with no locking.
 */
package com.draveto.module.smartad;

/**
 * State of the app-open ad: when the loaded one was fetched, and whether one is loading or
 * showing now. BaseIndexActivity resets it on every launch.
 */
public class AppOpenManager {
    public long timestamp;
    public boolean loading;
    public boolean showing;
}
