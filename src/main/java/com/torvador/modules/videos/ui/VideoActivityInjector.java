/*
 * Static helpers that write externally built instances directly into three VideoActivity fields,
 * one field per method. The methods keep no state of their own, so their call order does not
 * matter.
 */
package com.torvador.modules.videos.ui;

import app.di.factory.MultiApiInterface;

import com.torvador.manager.EnvironmentManager;

import usecase.MyContentUseCase;

/** Field injection for VideoActivity. */
public final class VideoActivityInjector {

  public static void injectPrimaryDependency(VideoActivity target, MultiApiInterface instance) {
    target.apiService = instance;
  }

  public static void injectEnvironmentManager(VideoActivity target, EnvironmentManager instance) {
    target.environmentManager = instance;
  }

  public static void injectSecondaryDependency(VideoActivity target, MyContentUseCase instance) {
    target.myContentUseCase = instance;
  }
}
