package com.torvador.app;

import android.content.Context;

import androidx.work.Configuration;

import work.WorkCancelHelper;

import collections.ListFactory;

import java.util.List;

import startup.ComponentInitializer;

public final class LibrariesInitializer implements ComponentInitializer<WorkCancelHelper> {
    @Override
    public WorkCancelHelper create(Context context) {
        Configuration configuration = (new Configuration.Builder()).build();
        // initialize is called before getInstance, so the lookup happens after setup.
        WorkCancelHelper.initialize(context, configuration);
        WorkCancelHelper workManager = WorkCancelHelper.getInstance(context);
        return workManager;
    }

    @Override
    public List<Class<? extends ComponentInitializer<?>>> dependencies() {
        // Empty, so no other initializer is listed to run first.
        return ListFactory.emptyList();
    }
}
