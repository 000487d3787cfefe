package com.symevio.itunesmusicvideos.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One background thread for the database writes, so they run in the order they were asked for.
 */
public class AppExecutors {

    private static final AppExecutors INSTANCE = new AppExecutors();
    private final Executor diskIO = Executors.newSingleThreadExecutor();

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public Executor diskIO() {
        return diskIO;
    }
}
