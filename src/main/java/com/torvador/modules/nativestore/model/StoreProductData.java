/*
 * Holds one store product as parsed from server JSON by Gson, and lets it travel between Android
 * components as a Parcelable. Gson fills the fields by their @SerializedName keys. The Parcel
 * constructor and writeToParcel pass a fixed subset of those fields, and both must keep the same
 * order. Nested Parcelable types carry validity plans, multi-package options, HLS entries, class
 * metadata and a default coupon, each with its own read/write pair. Several getters return the
 * same field under different names, and parseVideoId derives a video id from demoUrl each time it
 * is called.
 */
package com.torvador.modules.nativestore.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torvador.modules.nativestore.model.faq.FAQData;
import com.torvador.modules.nativestore.model.home.StoreTabData;
import com.torvador.modules.nativestore.model.order.CategoryData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.net.URL;
import java.util.ArrayList;

/**
 * Every field can be set by Gson reflection, by the Parcel constructor or by the few setters
 * below. A product built by the no-arg constructor keeps Java defaults (0, false, null) until one
 * of those fills it.
 */
public class StoreProductData implements Parcelable {

    @SerializedName("id")
    private int productId;
    /**
     * Gson accepts either "imgUrl" or "imageUrl" for this field. If both keys appear, the value
     * read last wins.
     */
    @SerializedName(value = "imgUrl", alternate = {"imageUrl"})
    private String imageUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("maxPrice")
    private int maxPrice;
    @SerializedName("price")
    private int price;
    @SerializedName("shippable")
    private boolean shippable;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("updatedAt")
    private String updatedAt;
    @SerializedName("categoryIds")
    private ArrayList<Integer> categoryIds;
    @SerializedName("description")
    private String description;
    @SerializedName("tags")
    private ArrayList<TagData> tags;
    @SerializedName("languages")
    private ArrayList<LanguageData> languages;
    @SerializedName("categories")
    private String categories;
    @SerializedName("subCats")
    private ArrayList<String> subCats;
    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("coupons")
    private ArrayList<CouponData> coupons;
    /**
     * The JSON key is plural, but it maps to a single coupon object, not a list.
     */
    @SerializedName("defaultCoupons")
    private DefaultCoupon defaultCoupon;
    @SerializedName("published")
    private boolean published;
    @SerializedName("faculties")
    private ArrayList<FacultiesData> faculties;
    @SerializedName("subCategories")
    private ArrayList<SubCategoriesData> subCategories;
    @SerializedName("onSale")
    private boolean onSale;
    /**
     * These are full products of this same class, so parceling them runs this class's
     * writeToParcel and constructor once for each nested product.
     */
    @SerializedName("comp")
    private ArrayList<StoreProductData> comparedProducts;
    @SerializedName("expired")
    private boolean expired;
    @SerializedName("expiryDate")
    private long expiryDate;
    @SerializedName("hlsJson")
    private ArrayList<HLSObj> hlsList;
    @SerializedName("metaDescription")
    private String metaDescription;
    @SerializedName("olcMetaJson")
    private OLCMetaJson olcMeta;
    @SerializedName("faqJson")
    private ArrayList<FAQData> faqs;
    @SerializedName("vpData")
    private ArrayList<VpData> vpDataList;
    @SerializedName("year")
    private int year;
    @SerializedName("suggestionCat")
    private String suggestionCat;
    @SerializedName("courses")
    private String courses;
    @SerializedName("demoUrl")
    private String demoUrl;
    @SerializedName("freeContent")
    private boolean freeContent;
    @SerializedName("subjects")
    private ArrayList<String> subjects;
    @SerializedName("examTypes")
    private ArrayList<StoreTabData> examTypes;
    @SerializedName("multiValidity")
    private ArrayList<MultiPackageData> multiValidity;
    @SerializedName("isCompr")
    private boolean comprehensive;
    @SerializedName("categoryData")
    private ArrayList<CategoryData> categoryData;
    @SerializedName("validity")
    private int validity;
    @SerializedName("sellingPrice")
    private int sellingPrice;
    @SerializedName("freeContentData")
    private ArrayList<FreeData> freeContentData;
    @SerializedName("freeContentAvailable")
    private boolean freeContentAvailable;
    @SerializedName("dualValidity")
    private boolean dualValidity;
    /** Server dates read only by the analytics events; they are not written to a Parcel. */
    @SerializedName("modifiedDate")
    private long modifiedDate;
    @SerializedName("publishedDate")
    private long publishedDate;

    public boolean isDualValidity() {
        return dualValidity;
    }

    public ArrayList<VpData> getVpDataList() {
        return vpDataList;
    }

    public boolean isFreeContentAvailable() {
        return freeContentAvailable;
    }

    public ArrayList<FreeData> getFreeContentData() {
        return freeContentData;
    }

    public ArrayList<SubCategoriesData> getSubCategories() {
        return subCategories;
    }

    public ArrayList<TagData> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    /**
     * One validity plan of a product. Its "mO" value is read back as months by getMonths, and its
     * "lG" value is read by both getLabel and getLanguage. Nothing in this class writes these
     * fields after construction, so a VpData comes either from Gson or from a Parcel.
     */
    public static class VpData implements Parcelable {
        @SerializedName("id")
        private int vpId;
        @SerializedName("packageId")
        private int packageId;
        @SerializedName("mO")
        private int maxOffers;
        @SerializedName("lG")
        private String label;
        @SerializedName("sP")
        private int salePrice;
        @SerializedName("mP")
        private int maxPrice;

        /**
         * Reads the five ints first and the label last, which is the order writeToParcel uses and
         * not the declaration order. Both methods must change together.
         */
        public VpData(Parcel in) {
            vpId = in.readInt();
            packageId = in.readInt();
            maxOffers = in.readInt();
            salePrice = in.readInt();
            maxPrice = in.readInt();
            label = in.readString();
        }

        public static final Creator<VpData> CREATOR = new Creator<VpData>() {
            @Override
            public VpData createFromParcel(Parcel in) {
                return new VpData(in);
            }

            @Override
            public VpData[] newArray(int size) {
                return new VpData[size];
            }
        };

        public String getLabel() {
            return label;
        }

        /** The "lG" value is the plan's language, which the store's language label reads. */
        public String getLanguage() {
            return label;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(vpId);
            parcel.writeInt(packageId);
            parcel.writeInt(maxOffers);
            parcel.writeInt(salePrice);
            parcel.writeInt(maxPrice);
            parcel.writeString(label);
        }

        /**
         * Returns the "mO" value, so a plan with "mO": 12 reports 12 months.
         */
        public int getMonths() {
            return maxOffers;
        }
    }

    /**
     * Always returns 0; no field of the product is consulted.
     */
    public long getDefaultExpiry() {
        return 0;
    }

    /**
     * Always returns 0, like getDefaultExpiry.
     */
    public long getDefaultDuration() {
        return 0;
    }


    /**
     * One purchasable validity option ("multiValidity") of a product, with its own prices, tags
     * and validity. primary is a boxed Boolean, so it can be null when Gson finds no "primary"
     * key.
     */
    public static class MultiPackageData implements Parcelable {
        @SerializedName("id")
        private int packageId;
        @SerializedName("desc")
        private String description;
        @SerializedName("mrp")
        private int maxRetailPrice;
        @SerializedName("title")
        private String title;
        @SerializedName("tags")
        private ArrayList<TagData> tags;
        @SerializedName("sp")
        private int sellingPrice;
        @SerializedName("validity")
        private int validity;
        @SerializedName("primary")
        private Boolean primary;

        /**
         * Must read in exactly the order writeToParcel writes: id, title, description, tags,
         * validity, MRP, selling price, then the two flag bytes. A null primary was written as 0,
         * so after a round trip it comes back as false, never null.
         */
        public MultiPackageData(Parcel in) {
            packageId = in.readInt();
            title = in.readString();
            description = in.readString();
            tags = in.createTypedArrayList(TagData.CREATOR);
            validity = in.readInt();
            maxRetailPrice = in.readInt();
            sellingPrice = in.readInt();
            primary = in.readByte() != 0;
            dualValidity = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(packageId);
            dest.writeString(title);
            dest.writeString(description);
            dest.writeTypedList(tags);
            dest.writeInt(validity);
            dest.writeInt(maxRetailPrice);
            dest.writeInt(sellingPrice);
            // Boolean.TRUE.equals handles a null primary without unboxing it. For example, null
            // gives false, which gives byte 0.
            dest.writeByte((byte) (Boolean.TRUE.equals(primary) ? 1 : 0));
            dest.writeByte((byte) (dualValidity ? 1 : 0));
        }

        /**
         * Unlike the other fields, this one is public and declared after the Parcel methods. Gson
         * still fills it from "dualValidity", and both the constructors and the Parcel pair set
         * it.
         */
        @SerializedName("dualValidity")
        public boolean dualValidity;

        public static final Creator<MultiPackageData> CREATOR = new Creator<MultiPackageData>() {
            @Override
            public MultiPackageData createFromParcel(Parcel in) {
                return new MultiPackageData(in);
            }

            @Override
            public MultiPackageData[] newArray(int size) {
                return new MultiPackageData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Builds an option in code. primary arrives as a primitive boolean and is autoboxed, so on
         * this path getPrimary never returns null.
         */
        public MultiPackageData(int packageId, String title, String description, int validity, int maxRetailPrice, int sellingPrice, boolean primary, ArrayList<TagData> tags, boolean dualValidity) {
            this.packageId = packageId;
            this.title = title;
            this.description = description;
            this.tags = tags;
            this.validity = validity;
            this.maxRetailPrice = maxRetailPrice;
            this.sellingPrice = sellingPrice;
            this.primary = primary;
            this.dualValidity = dualValidity;
        }

        public String getDescription() {
            return description;
        }

        public int getMaxRetailPrice() {
            return maxRetailPrice;
        }

        public int getSellingPrice() {
            return sellingPrice;
        }

        public ArrayList<TagData> getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        public int getValidity() {
            return validity;
        }

        public int getId() {
            return packageId;
        }

        public boolean isDualValidity() {
            return dualValidity;
        }

        /**
         * Returns null only for an option parsed by Gson without a "primary" key; options built by
         * either constructor hold true or false.
         */
        public Boolean getPrimary() {
            return primary;
        }
    }


    /**
     * Reads fields in the exact order writeToParcel writes them; a mismatch shifts every later
     * read. categoryIds, published, hlsList, olcMeta, vpDataList, defaultCoupon, validity and the
     * two server dates are not in the Parcel. After a round trip they hold their defaults, so for
     * example getMo returns 0 and getDefaultCoupon returns null.
     */
    public StoreProductData(Parcel in) {
        createdAt = in.readString();
        updatedAt = in.readString();
        productId = in.readInt();
        title = in.readString();
        imageUrl = in.readString();
        maxPrice = in.readInt();
        price = in.readInt();
        shippable = in.readByte() != 0;
        onSale = in.readByte() != 0;
        description = in.readString();
        deviceName = in.readString();
        metaDescription = in.readString();
        categories = in.readString();
        // A list written as null by writeTypedList is recreated as null, and an empty list comes
        // back empty, so callers must still handle both.
        languages = in.createTypedArrayList(LanguageData.CREATOR);
        tags = in.createTypedArrayList(TagData.CREATOR);
        subCats = in.createStringArrayList();
        coupons = in.createTypedArrayList(CouponData.CREATOR);
        faculties = in.createTypedArrayList(FacultiesData.CREATOR);
        subCategories = in.createTypedArrayList(SubCategoriesData.CREATOR);
        // Recurses through this class's CREATOR, so a compared product's own compared products are
        // rebuilt as well.
        comparedProducts = in.createTypedArrayList(StoreProductData.CREATOR);
        expired = in.readByte() != 0;
        expiryDate = in.readLong();
        faqs = in.createTypedArrayList(FAQData.CREATOR);
        year = in.readInt();
        suggestionCat = in.readString();
        courses = in.readString();
        demoUrl = in.readString();
        freeContent = in.readByte() != 0;
        subjects = in.createStringArrayList();
        examTypes = in.createTypedArrayList(StoreTabData.CREATOR);
        multiValidity = in.createTypedArrayList(MultiPackageData.CREATOR);
        comprehensive = in.readByte() != 0;
        categoryData = in.createTypedArrayList(CategoryData.CREATOR);
        sellingPrice = in.readInt();
        freeContentAvailable = in.readByte() != 0;
        dualValidity = in.readByte() != 0;
        freeContentData = in.createTypedArrayList(FreeData.CREATOR);
    }

    /**
     * Also used for the nested comparedProducts list and by StoreProductDataArray to rebuild its
     * products.
     */
    public static final Creator<StoreProductData> CREATOR = new Creator<StoreProductData>() {
        @Override
        public StoreProductData createFromParcel(Parcel in) {
            return new StoreProductData(in);
        }

        @Override
        public StoreProductData[] newArray(int size) {
            return new StoreProductData[size];
        }
    };

    /**
     * Mirrors the Parcel constructor field by field. A new field must be added at the same
     * position in both methods, or every value after it is read from the wrong offset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeInt(productId);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeInt(maxPrice);
        dest.writeInt(price);
        // Each boolean is stored as one byte, 1 or 0, and read back with != 0.
        dest.writeByte((byte) (shippable ? 1 : 0));
        dest.writeByte((byte) (onSale ? 1 : 0));
        dest.writeString(description);
        dest.writeString(deviceName);
        dest.writeString(metaDescription);
        dest.writeString(categories);
        dest.writeTypedList(languages);
        dest.writeTypedList(tags);
        dest.writeStringList(subCats);
        dest.writeTypedList(coupons);
        dest.writeTypedList(faculties);
        dest.writeTypedList(subCategories);
        dest.writeTypedList(comparedProducts);
        dest.writeByte((byte) (expired ? 1 : 0));
        dest.writeLong(expiryDate);
        dest.writeTypedList(faqs);
        dest.writeInt(year);
        dest.writeString(suggestionCat);
        dest.writeString(courses);
        dest.writeString(demoUrl);
        dest.writeByte((byte) (freeContent ? 1 : 0));
        dest.writeStringList(subjects);
        dest.writeTypedList(examTypes);
        dest.writeTypedList(multiValidity);
        dest.writeByte((byte) (comprehensive ? 1 : 0));
        dest.writeTypedList(categoryData);
        dest.writeInt(sellingPrice);
        dest.writeByte((byte) (freeContentAvailable ? 1 : 0));
        dest.writeByte((byte) (dualValidity ? 1 : 0));
        dest.writeTypedList(freeContentData);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Wraps one string under "hlsJson". The product's list of these entries is also keyed
     * "hlsJson" in the outer JSON.
     */
    public static class HLSObj implements Parcelable {
        @SerializedName("hlsJson")
        private String hlsJson;

        /**
         * The single string is the whole Parcel payload, matching writeToParcel.
         */
        public HLSObj(Parcel in) {
            hlsJson = in.readString();
        }

        public static final Creator<HLSObj> CREATOR = new Creator<HLSObj>() {
            @Override
            public HLSObj createFromParcel(Parcel in) {
                return new HLSObj(in);
            }

            @Override
            public HLSObj[] newArray(int size) {
                return new HLSObj[size];
            }
        };

        public String getHlsJson() {
            return hlsJson;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.hlsJson);
        }

    }

    /**
     * Leaves every field at its Java default; Gson or the setters then fill what they find.
     */
    public StoreProductData() {
    }

    public ArrayList<Integer> getCategoryIds() {
        return categoryIds;
    }

    public String getCategories() {
        return categories;
    }

    public ArrayList<CategoryData> getCategoryData() {
        return categoryData;
    }

    public ArrayList<StoreProductData> getComparedProducts() {
        return comparedProducts;
    }

    public String getCourses() {
        return courses;
    }

    /** The exam category that analytics events report: the product's courses. */
    public String getExamCategory() {
        return courses;
    }

    /** The package type that analytics and the ecommerce log report: the product's categories. */
    public String getPackageType() {
        return categories;
    }

    /**
     * Returns the same categories string as getPackageType and getCategory.
     */
    public String getProductType() {
        return categories;
    }

    /**
     * Same value as getProductType.
     */
    public String getCategory() {
        return categories;
    }

    /** The price before any discount, the product's maximum price. */
    public int getActualPrice() {
        return maxPrice;
    }

    /** The months of validity that an order item sends as "mO". */
    public int getMo() {
        return validity;
    }

    /** Whether the product offers free sample content. */
    public boolean getSampleContent() {
        return freeContentAvailable;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public long getPublishedDate() {
        return publishedDate;
    }

    public int getId() {
        return productId;
    }

    /**
     * Class metadata read from "olcMetaJson": class name, seats and start, all kept as strings
     * without parsing.
     */
    public static class OLCMetaJson implements Parcelable {
        @SerializedName("class")
        private String className;
        @SerializedName("seats")
        private String seats;
        @SerializedName("start")
        private String start;

        /**
         * Reads start first, then className and seats, the order writeToParcel uses rather than
         * the declaration order.
         */
        public OLCMetaJson(Parcel in) {
            start = in.readString();
            className = in.readString();
            seats = in.readString();
        }

        public static final Creator<OLCMetaJson> CREATOR = new Creator<OLCMetaJson>() {
            @Override
            public OLCMetaJson createFromParcel(Parcel in) {
                return new OLCMetaJson(in);
            }

            @Override
            public OLCMetaJson[] newArray(int size) {
                return new OLCMetaJson[size];
            }
        };

        public String getClassName() {
            return className;
        }

        public String getSeats() {
            return seats;
        }

        public String getStart() {
            return start;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.start);
            dest.writeString(this.className);
            dest.writeString(this.seats);
        }

    }

    /**
     * Re-parses demoUrl on every call, so it can return "", null or an id, exactly as parseVideoId
     * does.
     */
    public String getVideoId() {
        return parseVideoId();
    }

    public DefaultCoupon getDefaultCoupon() {
        return defaultCoupon;
    }

    // Extracts the YouTube video id from demoUrl, either from a youtu.be short link or from the "v" query parameter.
    public String parseVideoId() {
        // A null or empty demoUrl yields "" rather than null. Callers therefore see three
        // outcomes: "", null, or an id.
        if (TextUtils.isEmpty(demoUrl))
            return "";
        String videoId = null;
        try {
            if (demoUrl.contains("https://youtu.be/"))
                videoId = demoUrl.substring(17);
            else {
                // A string that is not a valid URL throws and the method returns null. A URL
                // without a query gives a null query, and the split then throws into the same
                // catch.
                String query = new URL(demoUrl).getQuery();
                String[] param = query.split("&");
                // The loop does not stop at the first match, so the last "v" wins. For example,
                // "?v=a&v=b" gives "b". A bare "v" with no "=" throws on param1[1], and the method
                // returns null.
                for (String row : param) {
                    String[] param1 = row.split("=");
                    if (param1[0].equals("v")) {
                        videoId = param1[1];
                    }
                }
            }
            // Still null when the query has no "v" parameter, for example "?t=5".
            return videoId;
        } catch (Exception e) {
            return null;
        }
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<StoreTabData> getExamTypes() {
        return examTypes;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public ArrayList<FacultiesData> getFaculties() {
        return faculties;
    }

    public ArrayList<FAQData> getFaqs() {
        return faqs;
    }

    public ArrayList<HLSObj> getHlsList() {
        return hlsList;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isPublished() {
        return published;
    }

    public ArrayList<LanguageData> getLanguages() {
        return languages;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public ArrayList<MultiPackageData> getMultiValidity() {
        return multiValidity;
    }

    public OLCMetaJson getOlcMeta() {
        return olcMeta;
    }

    public int getPrice() {
        return price;
    }


    public int getValidity() {
        return validity;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isFreeContent() {
        return freeContent;
    }

    public boolean isShippable() {
        return shippable;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getSellingPrice() {
        return sellingPrice;
    }

    /**
     * Sets only sellingPrice; price and maxPrice are separate fields, and no setter keeps them in
     * step.
     */
    public void setSellingPrice(int sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setShippable(boolean shippable) {
        this.shippable = shippable;
    }

    public void setTags(ArrayList<TagData> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class DefaultCoupon implements Parcelable {
        public DefaultCoupon() {
        }

        @Expose
        @SerializedName("code")
        private String code;
        @Expose
        @SerializedName("discountType")
        private String discountType;
        @Expose
        @SerializedName("discountValue")
        private Integer discountValue;
        @Expose
        @SerializedName("validityStart")
        private Long validityStart;

        public String getCode() {
            return code;
        }

        public Integer getDiscountValue() {
            return discountValue;
        }

        /**
         * May be null when the JSON has no "validityExpire"; callers must check before unboxing.
         */
        public Long getValidityExpire() {
            return validityExpire;
        }

        @Expose
        @SerializedName("validityExpire")
        private Long validityExpire;

        @Expose
        @SerializedName("artefactTypeIncluded")
        private String artefactTypeIncluded;

        @Expose
        @SerializedName("artefactTypeExcluded")
        private String artefactTypeExcluded;

        @Expose
        @SerializedName("excludedPackages")
        private ArrayList<String> excludedPackages = null;
        @Expose
        @SerializedName("includedPackages")
        private ArrayList<String> includedPackages = null;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Each nullable number is written as a presence byte, followed by its value only when
         * present. A null discountValue writes just 0, while 15 writes 1 and then 15. The
         * constructor reads the same sequence, so the two orders must stay in step.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(code);
            parcel.writeString(discountType);
            if (discountValue == null) {
                parcel.writeByte((byte) (0));
            } else {
                parcel.writeByte((byte) (1));
                parcel.writeInt(discountValue);
            }
            if (validityStart == null) {
                parcel.writeByte((byte) (0));
            } else {
                parcel.writeByte((byte) (1));
                parcel.writeLong(validityStart);
            }
            if (validityExpire == null) {
                parcel.writeByte((byte) (0));
            } else {
                parcel.writeByte((byte) (1));
                parcel.writeLong(validityExpire);
            }
            parcel.writeStringList(excludedPackages);
            parcel.writeStringList(includedPackages);
            parcel.writeString(artefactTypeIncluded);
            parcel.writeString(artefactTypeExcluded);
        }

        public DefaultCoupon(Parcel in) {
            code = in.readString();
            discountType = in.readString();
            // A 0 byte means the value was null, and no number follows it in the Parcel.
            if (in.readByte() == 0) {
                discountValue = null;
            } else {
                discountValue = in.readInt();
            }
            if (in.readByte() == 0) {
                validityStart = null;
            } else {
                validityStart = in.readLong();
            }
            if (in.readByte() == 0) {
                validityExpire = null;
            } else {
                validityExpire = in.readLong();
            }
            excludedPackages = in.createStringArrayList();
            includedPackages = in.createStringArrayList();
            artefactTypeIncluded = in.readString();
            artefactTypeExcluded = in.readString();
        }

        public static final Creator<DefaultCoupon> CREATOR = new Creator<DefaultCoupon>() {
            @Override
            public DefaultCoupon createFromParcel(Parcel in) {
                return new DefaultCoupon(in);
            }

            @Override
            public DefaultCoupon[] newArray(int size) {
                return new DefaultCoupon[size];
            }
        };
    }
}
