/*
 * Sets the MultiApiInterface passed as handler into the worker's apiRepository field, replacing
 * any earlier value, unchecked.
 */
package app.upload;

import app.di.factory.MultiApiInterface;

import com.torvador.modules.doubt.workmanager.UploadImagesWorker;

/**
 * Injector for UploadImagesWorker.
 * Injects: MultiApiInterface
 */
public final class UploadImagesWorkerInjector {

    public static void injectHandler(UploadImagesWorker worker, MultiApiInterface handler) {
        worker.apiRepository = handler;
    }
}
