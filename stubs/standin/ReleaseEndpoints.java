package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

/**
 * Stands in for the app's release channel, https://api.vendor.example/web/app-releases/v1 (plain
 * JSON, served on the API stand-in's TLS port): GET …/channels/android/production answers the
 * newest release it holds for the caller's current_version_code (versionCode, versionName,
 * releaseNotes, publishedAt, apkByteSize, updateAvailable, updateRequired,
 * minSupportedVersionCode); …/download sends that release's package. No release held: 404.
 */
public final class ReleaseEndpoints {
    public static final String CHANNEL = "/web/app-releases/v1/channels/android/production";

    /** Releases as published: versionCode, versionName, releaseNotes, publishedAt, apk, minSupportedVersionCode. */
    public final List<Object[]> releases = new CopyOnWriteArrayList<>();
    /** The current_version_code of each status request, in order. */
    public final List<Integer> checks = new CopyOnWriteArrayList<>();

    public ReleaseEndpoints(ApiServer server) {
        server.context(CHANNEL, this::serve);
    }

    /** Publishes a release; builds below minSupportedVersionCode must update. */
    public void publish(int versionCode, String versionName, String releaseNotes, String publishedAt, byte[] apk, int minSupportedVersionCode) {
        releases.add(new Object[]{versionCode, versionName, releaseNotes, publishedAt, apk, minSupportedVersionCode});
    }

    private Object[] newest() {
        Object[] newest = null;
        for (Object[] release : releases) {
            if (newest == null || (int) release[0] > (int) newest[0]) newest = release;
        }
        return newest;
    }

    private void serve(HttpExchange ex) {
        try {
            Object[] release = newest();
            String path = ex.getRequestURI().getPath();
            if (release == null || !"GET".equals(ex.getRequestMethod())) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] answer;
            if (path.equals(CHANNEL + "/download")) {
                answer = (byte[]) release[4];
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            } else if (path.equals(CHANNEL)) {
                String query = ex.getRequestURI().getQuery();
                int current = Integer.parseInt(query.substring(query.indexOf("current_version_code=") + 21).split("&")[0]);
                checks.add(current);
                int min = (int) release[5];
                answer = new JSONObject().put("versionCode", release[0]).put("versionName", release[1])
                        .put("releaseNotes", release[2]).put("publishedAt", release[3])
                        .put("apkByteSize", ((byte[]) release[4]).length)
                        .put("updateAvailable", (int) release[0] > current).put("updateRequired", current < min)
                        .put("minSupportedVersionCode", min).toString().getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            } else {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.sendResponseHeaders(200, answer.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(answer);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            ex.close();
        }
    }
}
