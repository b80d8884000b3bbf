package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;
import org.json.JSONObject;

/**
 * Stands in for the app API's login endpoints and for the SMS provider behind them, added to
 * {@link ApiServer} with its handle. GET /captcha/picture draws a 300 x 240 puzzle picture with a
 * hole and the tile cut from it, and remembers the hole's x under a new key; POST /captcha/sms takes
 * the slider's x for a key (one use per key, within {@link #TOLERANCE}) and, when it fits, makes a
 * 6-digit code for the phone and logs it (the SMS it stands in for); POST /user/login takes the
 * phone's code, finds or creates the user (new users get the API's trialCount free games and
 * is_new_user) and opens a session.
 */
public final class LoginEndpoints {
    static final int WIDTH = 300, HEIGHT = 240, TILE = 50, TOLERANCE = 5;

    /** The hole's x of each captcha key not yet used. */
    public final Map<String, Integer> puzzles = new ConcurrentHashMap<>();
    /** The key of the puzzle drawn last (the one a user sees). */
    public volatile String lastPuzzle;
    /** The SMS code last sent to each phone. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public LoginEndpoints(ApiServer server) {
        server.handle("GET", "/captcha/picture", call -> picture());
        server.handle("POST", "/captcha/sms", call -> {
            Integer holeX = puzzles.remove(call.body.getString("key"));
            int x = new JSONObject(call.body.getString("payload")).getInt("x");
            if (holeX == null || Math.abs(x - holeX) > TOLERANCE) throw new ApiServer.Refusal(400, "验证失败，请重试");
            String phone = call.body.getString("phone");
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(phone, code);
            System.out.println("[sms stand-in] to " + phone + ": 验证码 " + code);
            return new JSONObject().put("sent", true);
        });
        server.handle("POST", "/user/login", call -> {
            String phone = call.body.getString("phone");
            // A code is good for one login.
            if (!call.body.getString("payload").equals(smsCodes.get(phone))) throw new ApiServer.Refusal(400, "验证码错误或已过期");
            smsCodes.remove(phone);
            String userId = null;
            for (JSONObject user : server.users.values()) if (phone.equals(user.getString("phone"))) userId = user.getString("user_id");
            if (userId == null) userId = server.addUser(phone);
            JSONObject user = server.users.get(userId);
            JSONObject data = new JSONObject(user.toString()).put("session_id", server.openSession(userId));
            user.put("is_new_user", false);
            return data;
        });
    }

    private JSONObject picture() throws Exception {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < HEIGHT; y++) for (int x = 0; x < WIDTH; x++) image.setRGB(x, y, (x * 255 / WIDTH) << 16 | (y * 255 / HEIGHT) << 8 | random.nextInt(64));
        int holeX = 80 + random.nextInt(WIDTH - TILE - 90), holeY = 20 + random.nextInt(HEIGHT - TILE - 40);
        BufferedImage tile = image.getSubimage(holeX, holeY, TILE, TILE);
        BufferedImage piece = new BufferedImage(TILE, TILE, BufferedImage.TYPE_INT_RGB);
        piece.getGraphics().drawImage(tile, 0, 0, null);
        for (int y = holeY; y < holeY + TILE; y++) for (int x = holeX; x < holeX + TILE; x++) image.setRGB(x, y, (image.getRGB(x, y) >> 1) & 0x7f7f7f);
        String key = UUID.randomUUID().toString();
        puzzles.put(key, holeX);
        lastPuzzle = key;
        // The tile starts at x 0 on the hole's row.
        JSONObject tileJson = new JSONObject().put("image", png(piece)).put("x", 0).put("y", holeY).put("width", TILE).put("height", TILE);
        return new JSONObject().put("key", key).put("image", "data:image/png;base64," + png(image)).put("tile", tileJson);
    }

    private static String png(BufferedImage image) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
