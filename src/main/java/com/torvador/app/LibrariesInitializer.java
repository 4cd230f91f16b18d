/*
 * Sets up WorkManager through androidx.startup with a default Configuration and returns the
 * resulting instance. dependencies() is empty, so no other initializer has to run first.
 * initialize is called before getInstance, so the returned instance uses the configuration built
 * here.
 */
package com.torvador.app;

import android.content.Context;

import androidx.work.Configuration;

import androidx.work.WorkManager;

import java.util.Collections;

import java.util.List;

import androidx.startup.Initializer;

public final class LibrariesInitializer implements Initializer<WorkManager> {
    @Override
    public WorkManager create(Context context) {
        Configuration configuration = (new Configuration.Builder()).build();
        WorkManager.initialize(context, configuration);
        WorkManager workManager = WorkManager.getInstance(context);
        return workManager;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
