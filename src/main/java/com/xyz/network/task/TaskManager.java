/*
 * Singleton that runs Worker tasks one at a time, in submission order, on a single background
 * thread.
 */
package com.xyz.network.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程执行任务
 */
public class TaskManager {

    private static volatile TaskManager instance;

    /**
     * With one thread, a task starts only after all earlier ones finish. GameAdsTest relies on
     * this to wait for pending work.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    public void run(Worker worker) {
        mExecutor.execute(worker::work);
    }
}
