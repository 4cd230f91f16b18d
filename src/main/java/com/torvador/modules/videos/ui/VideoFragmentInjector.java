/*
 * Single static helper that stores a supplied instance in a VideoFragment's apiService field.
 */
package com.torvador.modules.videos.ui;

import app.di.factory.MultiApiInterface;

/** Field injection for VideoFragment. */
public final class VideoFragmentInjector {

  public static void injectDependency(VideoFragment target, MultiApiInterface instance) {
    target.apiService = instance;
  }
}
