/*
 * A unit of background work, run by TaskManager.run calling work.
 */
package com.xyz.network.task;

public abstract class Worker {

    public abstract void work();
}
