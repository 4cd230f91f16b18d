// Stand-in for the Flashbar library (com.andrognito.flashbar), which no registry here serves: only
// the type the app uses, the side of the screen that the navigation bar sits on.
package com.andrognito.flashbar.util;

public enum NavigationBarPosition {
    BOTTOM, RIGHT, LEFT, TOP
}
