/*
 * Composes image URLs as baseUrl + folder + density + name + ".png", where the folder is one of
 * six fixed paths and the density comes from the device. baseUrl is shared static state: until
 * init runs it has no environment folder, and each init call replaces it for every later URL.
 */
package app.image;

import android.content.Context;
import android.util.DisplayMetrics;

import com.payumoney.graphics.enums.ScreenDensity;
import com.torvador.manager.EnvironmentManager;

import java.util.Locale;

/**
 * URLs of the card-network, issuer-bank and footer images that ImageManager prefetches and loads:
 * one PNG per name and screen density, under the server's folder for the payment environment.
 */
public final class CardImageUrls {

    private static String baseUrl = EnvironmentManager.getServerUrl() + "payment-images/";

    public static void init(String environment) {
        // For example, the environment "SANDBOX" appends "sandbox/", while null appends nothing
        // and gives the same value as the field's initializer.
        baseUrl = EnvironmentManager.getServerUrl() + "payment-images/"
                + (environment == null ? "" : environment.toLowerCase(Locale.ROOT) + "/");
    }

    public static ScreenDensity screenDensity(Context context) {
        // Each density bucket takes its upper bound. A 420 dpi screen is above 320 (XHIGH) but not
        // above 480 (XXHIGH), so it gets XXHDPI, and anything above 480 gets XXXHDPI.
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        if (dpi <= DisplayMetrics.DENSITY_LOW) return ScreenDensity.LDPI;
        if (dpi <= DisplayMetrics.DENSITY_MEDIUM) return ScreenDensity.MDPI;
        if (dpi <= DisplayMetrics.DENSITY_HIGH) return ScreenDensity.HDPI;
        if (dpi <= DisplayMetrics.DENSITY_XHIGH) return ScreenDensity.XHDPI;
        if (dpi <= DisplayMetrics.DENSITY_XXHIGH) return ScreenDensity.XXHDPI;
        return ScreenDensity.XXXHDPI;
    }

    public static String cardImageUrl(String cardType, ScreenDensity density) {
        return url("cards", cardType, density);
    }

    public static String issuerImageUrl(String issuerId, ScreenDensity density) {
        return url("issuers", issuerId, density);
    }

    public static String trustFooterUrl(String name, ScreenDensity density) {
        return url("footers", name, density);
    }

    public static String flashCardImageUrl(String cardType, ScreenDensity density) {
        return url("flash/cards", cardType, density);
    }

    public static String flashIssuerImageUrl(String issuerId, ScreenDensity density) {
        return url("flash/issuers", issuerId, density);
    }

    public static String flashImageUrl(String name, ScreenDensity density) {
        return url("flash", name, density);
    }

    private static String url(String folder, String name, ScreenDensity density) {
        // For example, folder "flash/cards", name "n" and XHDPI give baseUrl +
        // "flash/cards/xhdpi/n.png".
        return baseUrl + folder + "/" + density.name().toLowerCase(Locale.ROOT) + "/" + name + ".png";
    }
}
