/*
 * Assigns the API repository straight into a course fragment's injected field.
 */
package store.address;

import app.di.factory.MultiApiInterface;

public final class CourseDetailBinder {
    public static void setRepository(StoreVideoCourseFragment fragment, MultiApiInterface repository) {
        fragment.repository = repository;
    }
}
