package app.payment;

import kotlin.jvm.internal.Intrinsics;

public final class VipProduct {
    public final int durationDays;
    public final int id;
    public final String name;
    public final int priceFen;

    /**
     * The argument order differs from the field order: id, days, price, then name.
     */
    public VipProduct(int id, int durationDays, int priceFen, String name) {
        this.id = id;
        this.name = name;
        this.durationDays = durationDays;
        this.priceFen = priceFen;
    }

    /**
     * A zero or negative duration gives Double.MAX_VALUE, so such products rank last when sorted
     * by daily cost. Example: 3000 fen over 30 days is 100.0 fen per day.
     */
    public double pricePerDay() {
        if (this.durationDays > 0) {
            return ((double) this.priceFen) / ((double) this.durationDays);
        }
        return Double.MAX_VALUE;
    }

    /**
     * Converts fen to yuan with two decimals, for example 1999 becomes "¥ 19.99". Formatting uses
     * the default locale.
     */
    public String formatPrice() {
        return String.format("¥ %.2f", new Object[]{Double.valueOf(((double) this.priceFen) / 100.0d)});
    }

    public String toString() {
        return "VipProduct(id=" + this.id + ", name=" + this.name + ", durationDays=" + this.durationDays + ", priceFen=" + this.priceFen + ")";
    }

    public int hashCode() {
        return (((((Integer.hashCode(this.id) * 31) + this.name.hashCode()) * 31) + this.durationDays) * 31) + Integer.hashCode(this.priceFen);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VipProduct)) {
            return false;
        }
        VipProduct vipProduct = (VipProduct) obj;
        if (this.id != vipProduct.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, vipProduct.name)) {
            return false;
        }
        if (this.durationDays != vipProduct.durationDays) {
            return false;
        }
        return this.priceFen == vipProduct.priceFen;
    }
}
