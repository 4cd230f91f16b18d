/*
 * Static helpers that assign externally supplied instances straight onto two fields of a
 * CourseDetailActivity; each call sets one field and they share no state.
 */
package com.torvador.modules.videos.ui;

import app.di.factory.MultiApiInterface;

import usecase.MyContentUseCase;

/** Field injection for CourseDetailActivity. */
public final class CourseDetailInjector {

  public static void injectPrimaryDependency(CourseDetailActivity target, MultiApiInterface instance) {
    target.courseDetailService = instance;
  }

  public static void injectSecondaryDependency(CourseDetailActivity target, MyContentUseCase instance) {
    target.myContentRepository = instance;
  }
}
