// Stand-in for the in-app billing helper's inventory, which can't be had here: the products owned.
// IabHelper's stand-in reports it empty; only a test's own call adds a purchase.
package net.milanex.drinkordare.util.billing.util;

import java.util.HashSet;
import java.util.Set;

public class Inventory {

    private Set<String> mPurchases = new HashSet<>();

    public boolean hasPurchase(String sku) {
        return mPurchases.contains(sku);
    }

    public void addPurchase(String sku) {
        mPurchases.add(sku);
    }
}
