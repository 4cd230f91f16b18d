/*
 * An immutable value that describes one onboarding page by its image, title and caption resource
 * ids. Equality and hashing use all three ids, so items built from the same resources compare
 * equal. captionRes has no getter and is read through its public field.
 */
package onboarding;

public final class PagerItem {
    public final int captionRes;
    public final int imageRes;
    public final int titleRes;

    public PagerItem(int imageRes, int titleRes, int captionRes) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.captionRes = captionRes;
    }

    public final int getImageRes() {
        return this.imageRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PagerItem)) {
            return false;
        }
        PagerItem pagerItem = (PagerItem) obj;
        if (this.imageRes != pagerItem.imageRes) {
            return false;
        }
        if (this.titleRes != pagerItem.titleRes) {
            return false;
        }
        return this.captionRes == pagerItem.captionRes;
    }

    public int hashCode() {
        // Standard 31-multiplier hash over the three ids. For ids 1, 2 and 3 it gives
        // (1*31+2)*31+3 = 1026.
        return (((this.imageRes * 31) + this.titleRes) * 31) + this.captionRes;
    }

    public String toString() {
        int image = this.imageRes;
        int title = this.titleRes;
        int caption = this.captionRes;
        return "pager(image=" + image + ", title=" + title + ", caption=" + caption + ")";
    }
}
