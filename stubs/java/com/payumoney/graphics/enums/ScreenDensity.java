package com.payumoney.graphics.enums;

/**
 * Stand-in for the PayUmoney graphics SDK's density enum (no registry serves that SDK): the screen
 * density buckets that app.image.CardImageUrls picks the card and bank images by.
 */
public enum ScreenDensity {
    LDPI, MDPI, HDPI, XHDPI, XXHDPI, XXXHDPI
}
