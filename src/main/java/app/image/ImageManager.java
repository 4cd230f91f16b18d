/*
 * Keeps one shared Volley ImageLoader, backed by BitmapDiskCache, for card and issuer images.
 * getInstance builds the single instance on its first call and fixes the flow type and URL
 * environment. loadCardsForFlow then dispatches to one of three prefetch methods, each of which
 * requests a fixed list of images once so they land in the cache. loadBankImage, loadCardImage and
 * loadIssuerImage fetch one URL and pass either the bitmap or a bundled default to a
 * BitmapCallback. Static helpers forward URL and density lookups to CardImageUrls.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.android.volley.RequestQueue;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.payumoney.graphics.enums.ScreenDensity;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import app.media2.BitmapCallback;
import app.media2.NotificationResources;

import tls.HttpsConnectionFactory;

import java.util.ArrayList;

public class ImageManager{

    public static ImageManager instance;

    /**
     * Static, and overwritten by each constructor call. getRequestQueue, getContext and the error
     * fallbacks read it, so it must be set before they run.
     */
    public static Context appContext;

    public ImageLoader.ImageCache diskCache;

    /**
     * 10 * 1024 * 1024 = 10485760 bytes, the byte limit passed on to DiskLruCache.
     */
    public static int maxCacheSize = 10 * 1024 * 1024;

    public static Bitmap.CompressFormat imageFormat = Bitmap.CompressFormat.PNG;

    /**
     * PNG is lossless, so this quality of 100 does not change what is written.
     */
    public static int imageQuality = 100;

    public RequestQueue requestQueue;

    public ImageLoader imageLoader;

    /**
     * Filled lazily and shared by loadCoreCards and loadPlugCards, so whichever runs first fixes
     * the contents for both. For example, if loadPlugCards runs first, the card list has seven
     * types with no CIRRUS. The issuer list then includes CID007 and CID009 but not CID044.
     */
    public ArrayList<String> coreCardTypes = null;

    public ArrayList<String> coreIssuerIds = null;

    public ArrayList<String> flashCardTypes = null;

    public ArrayList<String> flashIssuerIds = null;

    /**
     * Static, and set only on the first getInstance call. loadCardsForFlow compares it with three
     * fixed names.
     */
    public static String flowType;

    public ScreenDensity density = null;

    /**
     * Each flag is set once the requests are queued, not when they finish. A later call therefore
     * never retries failed downloads.
     */
    public boolean coreLoaded = false;

    public boolean flashLoaded = false;

    public boolean plugLoaded = false;

    /**
     * appContext is assigned first because getRequestQueue reads it.
     */
    public ImageManager(Context context) {

        appContext= context;

        requestQueue = getRequestQueue();

        // The package code path serves as the cache folder name, which
        // BitmapDiskCache.getCacheFile appends below the cache directory.
        this.diskCache = new BitmapDiskCache(appContext, appContext.getPackageCodePath(), maxCacheSize, imageFormat, imageQuality);

        HurlStack stackConfig = HttpsConnectionFactory.create();

        // The loader gets its own queue, built from the passed context with the same HTTPS stack
        // and separate from requestQueue.
        this.imageLoader = new ImageLoader(Volley.newRequestQueue(context, stackConfig), diskCache);

        density = CardImageUrls.screenDensity(appContext);

    }

    /**
     * Synchronized so that concurrent first calls build only one instance. Only the first call
     * uses type and environment; later calls return the existing instance and ignore both.
     * CardImageUrls.init runs after the constructor, so the constructor's density lookup happens
     * before init.
     */
    public static synchronized ImageManager getInstance(Context context, String type, String environment) {

        if(instance == null){
            instance = new ImageManager(context);
            flowType = type;
            CardImageUrls.init(environment);
        }

        return instance;

    }
    /**
     * Queues the card type images, issuer images and trust footer through imageLoader. The
     * listeners are empty, so results are kept only through the loader's cache, which stores each
     * successful bitmap. Volley's ImageLoader.get must be called on the main thread and throws
     * otherwise.
     */
    public void loadCoreCards(){
        if(coreLoaded){
            return;
        }
        if(coreCardTypes == null){
            coreCardTypes = new ArrayList<>();
            coreCardTypes.add("VISA");
            coreCardTypes.add("MCRD");
            coreCardTypes.add("RPAY");
            coreCardTypes.add("MTRO");
            coreCardTypes.add("DINER");
            coreCardTypes.add("AMEX");
            coreCardTypes.add("DISCOVER");
            coreCardTypes.add("CIRRUS");
        }

        if(coreIssuerIds == null){
            coreIssuerIds = new ArrayList<>();
            coreIssuerIds.add("CID005");
            coreIssuerIds.add("CID001");
            coreIssuerIds.add("CID010");
            coreIssuerIds.add("CID002");
            coreIssuerIds.add("CID033");
            coreIssuerIds.add("CID044");
        }

        for(String type : coreCardTypes) {
            imageLoader.get(CardImageUrls.cardImageUrl(type, density), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }

        for(String issuerId : coreIssuerIds) {
            imageLoader.get(CardImageUrls.issuerImageUrl(issuerId, density), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }

        // The footer is requested once per call, after both lists.
        imageLoader.get(CardImageUrls.trustFooterUrl("trust-footer-v1",density), new ImageLoader.ImageListener(){

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        coreLoaded = true;


    }

    /**
     * Same pattern as loadCoreCards with its own flag, but its list defaults differ and it still
     * fills the shared core lists.
     */
    public void loadPlugCards(){
        if(plugLoaded){
            return;
        }
        if(coreCardTypes == null){
            coreCardTypes = new ArrayList<>();
            coreCardTypes.add("VISA");
            coreCardTypes.add("MCRD");
            coreCardTypes.add("RPAY");
            coreCardTypes.add("MTRO");
            coreCardTypes.add("DINER");
            coreCardTypes.add("AMEX");
            coreCardTypes.add("DISCOVER");
        }

        if(coreIssuerIds == null){
            coreIssuerIds = new ArrayList<>();
            coreIssuerIds.add("CID005");
            coreIssuerIds.add("CID001");
            coreIssuerIds.add("CID010");
            coreIssuerIds.add("CID002");
            coreIssuerIds.add("CID033");
            coreIssuerIds.add("CID007");
            coreIssuerIds.add("CID009");
        }

        for(String type : coreCardTypes) {
            imageLoader.get(CardImageUrls.cardImageUrl(type, density), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }

        for(String issuerId : coreIssuerIds) {
            imageLoader.get(CardImageUrls.issuerImageUrl(issuerId, density), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }

        imageLoader.get(CardImageUrls.trustFooterUrl("trust-footer-v1",density), new ImageLoader.ImageListener(){

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        plugLoaded = true;


    }

    /**
     * A null or unknown flowType matches no branch, so nothing is loaded. Calling equals on the
     * literal keeps a null flowType from throwing.
     */
    public void loadCardsForFlow(){
        if("FLASH_SDK".equals(flowType)){
            loadFlashCards();
        }else if("CORE_SDK".equals(flowType)){
            loadCoreCards();
        }else if("PLUG_N_PLAY".equals(flowType)){
            loadPlugCards();
        }
    }

    /**
     * Uses separate flash lists and the flash URL builders, and requests no trust footer.
     */
    public void loadFlashCards(){
        if(flashLoaded){
            return;
        }
        if(flashCardTypes == null){
            flashCardTypes = new ArrayList<>();
            flashCardTypes.add("VISA");
            flashCardTypes.add("MCRD");
        }

        if(flashIssuerIds == null){
            flashIssuerIds = new ArrayList<>();
            flashIssuerIds.add("CID002");
            flashIssuerIds.add("CID005");
            flashIssuerIds.add("CID010");
            flashIssuerIds.add("CID001");
            flashIssuerIds.add("CID033");
            flashIssuerIds.add("CID003");
        }



        for(String type : flashCardTypes) {
            imageLoader.get(CardImageUrls.flashCardImageUrl(type, density), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }

        for(String issuerId : flashIssuerIds) {
            imageLoader.get(CardImageUrls.flashIssuerImageUrl(issuerId, density), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }
        flashLoaded = true;
    }

    /**
     * Lazily builds the queue from appContext's application context. The constructor's call
     * creates it, so later calls return that same queue.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            HurlStack stackConfig = HttpsConnectionFactory.create();
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext(), stackConfig);
        }
        return requestQueue;
    }

    public static Context getContext(){
        return appContext;
    }

    /**
     * These static helpers forward to CardImageUrls and need no instance.
     */
    public static String getIssuerImageUrl(String id, ScreenDensity density){
        String issuerUrl = CardImageUrls.issuerImageUrl(id, density);

        return issuerUrl;
    }

    public static String getCardImageUrl(String code, ScreenDensity density){
        String cardUrl = CardImageUrls.cardImageUrl(code, density);

        return cardUrl;
    }

    public static ScreenDensity getScreenDensity(Context context){
        return CardImageUrls.screenDensity(context);
    }

    public static String getFlashImageUrl(String name, ScreenDensity density){
        String imgUrl = CardImageUrls.flashImageUrl(name, density);
        return imgUrl;
    }

    /**
     * Volley may first call onResponse with isImmediate true and a null bitmap when the image is
     * not cached, then call it again with the loaded bitmap. The callback can therefore receive
     * null first.
     */
    public void loadBankImage(final String url, final BitmapCallback callback){


        imageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The cast requires default_bank to be a bitmap drawable; any other drawable type
                // throws ClassCastException.
                Bitmap defaultBitmap = ((BitmapDrawable) ImageManager.getContext().getResources().getDrawable(NotificationResources.default_bank)).getBitmap();
                callback.onBitmapFailed(defaultBitmap);
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                callback.onBitmapLoaded(container.getBitmap());
            }
        });

    }

    /**
     * Same flow as loadBankImage, but the error fallback is default_card.
     */
    public void loadCardImage(final String url, final BitmapCallback callback){

        imageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Bitmap defaultBitmap = ((BitmapDrawable) ImageManager.getContext().getResources().getDrawable(NotificationResources.default_card)).getBitmap();
                callback.onBitmapFailed(defaultBitmap);
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                callback.onBitmapLoaded(container.getBitmap());
            }
        });

    }

    /**
     * Same flow as loadBankImage, including the default_bank fallback.
     */
    public void loadIssuerImage(final String url, final BitmapCallback callback){
        imageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Bitmap defaultBitmap = ((BitmapDrawable) ImageManager.getContext().getResources().getDrawable(NotificationResources.default_bank)).getBitmap();
                callback.onBitmapFailed(defaultBitmap);
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                callback.onBitmapLoaded(container.getBitmap());
            }
        });

    }



}
