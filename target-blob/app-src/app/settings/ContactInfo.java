package app.settings;

/** The customer-service contact shown in the contact dialog. */
public final class ContactInfo {
    public final String title;
    public final String body;
    public final String qrUrl;
    public final String wechatId;

    public ContactInfo(String title, String body, String qrUrl, String wechatId) {
        this.title = title;
        this.body = body;
        this.qrUrl = qrUrl;
        this.wechatId = wechatId;
    }
}
