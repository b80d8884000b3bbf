package standin;

import com.sun.net.httpserver.HttpExchange;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import org.json.JSONObject;

/**
 * Stands in for the API's customer-service contact, on {@link ApiServer}: the operator's contact
 * fields that GET /info serves (service_wechat, service_contact with title, body and qr_url) and the
 * contact QR images under https://api.backend.example/static/ (plain PNG). An image is drawn from
 * the contact it is published for (a 21×21 module grid from the contact's SHA-256), so each
 * contact has its own picture.
 */
public final class HomeEndpoints {
    public static final String STATIC = "/static/";

    /** PNG images by path. */
    public final Map<String, byte[]> images = new ConcurrentHashMap<>();
    /** The paths of the image requests, in order. */
    public final List<String> fetches = new CopyOnWriteArrayList<>();
    private final ApiServer server;

    public HomeEndpoints(ApiServer server) {
        this.server = server;
        server.context(STATIC, this::serve);
    }

    /** Sets the contact /info serves: title, body and WeChat id, and a QR image of the id when withQr. */
    public void publishContact(String title, String body, String wechatId, boolean withQr) throws Exception {
        JSONObject contact = new JSONObject().put("title", title).put("body", body);
        if (withQr) {
            String path = STATIC + "contact-" + wechatId + ".png";
            images.put(path, draw(wechatId));
            contact.put("qr_url", "https://api.backend.example" + path);
        }
        server.info.put("service_wechat", wechatId).put("service_contact", contact);
    }

    private static byte[] draw(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        int modules = 21, scale = 8;
        BufferedImage image = new BufferedImage(modules * scale, modules * scale, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < modules; y++) {
            for (int x = 0; x < modules; x++) {
                int bit = y * modules + x;
                boolean dark = ((hash[(bit / 8) % hash.length] >> (bit % 8)) & 1) == 1;
                for (int dy = 0; dy < scale; dy++) {
                    for (int dx = 0; dx < scale; dx++) image.setRGB(x * scale + dx, y * scale + dy, dark ? 0x000000 : 0xFFFFFF);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void serve(HttpExchange ex) {
        try (OutputStream out = ex.getResponseBody()) {
            String path = ex.getRequestURI().getPath();
            fetches.add(path);
            byte[] image = images.get(path);
            if (image == null || !"GET".equals(ex.getRequestMethod())) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, image.length);
            out.write(image);
        } catch (Exception e) {
            ex.close();
        }
    }
}
