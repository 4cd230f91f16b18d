/*
 * Pairs an integer rank with a PurchaseStatus; both public fields are also set through the
 * constructor.
 */
package app.content;

public class CatalogEntry {
    public int rank;
    public PurchaseStatus info;

    public CatalogEntry(int i, PurchaseStatus purchaseStatus) {
        this.rank = i;
        this.info = purchaseStatus;
    }

    public PurchaseStatus getInfo() {
        return this.info;
    }
}
