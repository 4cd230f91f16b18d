/*
 * Writes injected dependencies straight into CourseDetailActivity's fields, one static method per
 * field, so those fields must be visible from this package.
 */
package com.torvador.modules.videos.ui;

/**
 * Member injection for CourseDetailActivity: each method writes one injected field.
 */
public final class CourseDetailActivityInjector {

    public static void injectMultiApiInterface(com.torvador.modules.videos.ui.CourseDetailActivity instance, app.di.factory.MultiApiInterface value) {
        // Overwrites any earlier value, and stores a null as given.
        instance.courseDetailService = value;
    }

    public static void injectMyContentUseCase(com.torvador.modules.videos.ui.CourseDetailActivity instance, usecase.MyContentUseCase value) {
        instance.myContentRepository = value;
    }
}
