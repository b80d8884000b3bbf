package app.payment;

import java.util.ArrayList;

/**
 * A loaded result wrapping the product list.
 */
public final class Loaded implements QueryResult {
    public final ArrayList products;

    public Loaded(ArrayList products) {
        this.products = products;
    }

    public String toString() {
        return "Loaded(products=" + this.products + ")";
    }

    public int hashCode() {
        return this.products.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Loaded) {
            // List equality is order-sensitive, so the same products in another order are unequal.
            return this.products.equals(((Loaded) obj).products);
        }
        return false;
    }
}
