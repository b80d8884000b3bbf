package app.payment;

/**
 * The pay methods. code is what orders and the stored pending order carry; a method that is not
 * enabled shows its hint and cannot be chosen.
 */
public enum Option {
    WXPAY("wxpay", "微信支付", "微信", "com.tencent.mm", true, "", true),
    ALIPAY("alipay", "支付宝", "支付宝", "com.eg.android.AlipayGphone", false, "通道维护中", false);

    public final String code;
    public final String displayName;
    public final String appName;
    public final String packageName;
    public final boolean enabled;
    public final String hint;
    public final boolean isDefault;

    Option(String code, String displayName, String appName, String packageName, boolean enabled, String hint, boolean isDefault) {
        this.code = code;
        this.displayName = displayName;
        this.appName = appName;
        this.packageName = packageName;
        this.enabled = enabled;
        this.hint = hint;
        this.isDefault = isDefault;
    }
}
