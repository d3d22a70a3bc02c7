/*
 * Tests two network calls against local HTTP servers. The picture upload of OkGoHttpManager goes
 * to a one-off JDK HttpServer that records the raw request. MainActivity.ImageLoader fetches the
 * avatar served by backend, both into an ImageView and into a file.
 */
package com.lorberex.OldStreetManage;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lorberex.OldStreetManage.base.BaseApplication;
import com.lorberex.OldStreetManage.main.MainActivity;
import com.lorberex.OldStreetManage.main.UserConfigCache;
import com.lorberex.OldStreetManage.other.common.network.InterfaceUrl;
import com.lorberex.OldStreetManage.other.common.network.OkGoHttpManager;
import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendStub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PublicCallsTest extends AppTestSupport {

    @Test
    public void uploadPostsFileAsMultipartWithToken() throws Exception {
        AtomicReference<String> request = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back when Base_url is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Method, URI, token header, content type and body are packed into one string, which
            // the assertions also print as their failure message.
            request.set(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("token")
                    + " " + exchange.getRequestHeaders().getFirst("Content-Type") + "\n"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"result\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // Base_url is static, so every request built after this line goes to this server.
        InterfaceUrl.Base_url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        UserConfigCache.setAccess_token("t-1");
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "picture bytes".getBytes(StandardCharsets.UTF_8));
        AtomicReference<String> answer = new AtomicReference<>();
        // The callback may run off the test thread, so it reports through an AtomicReference
        // polled by waitUntil.
        BaseApplication.okGoHttpUtil.RequestUploadPictures("v1/upload", photo.getPath(), new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String response) {
                answer.set(response);
            }

            @Override
            public void onError(Response<String> response) {
                answer.set("error");
            }
        });
        waitUntil(() -> answer.get() != null);
        // The server is stopped before the assertions, so a failing assertion does not leave it
        // running.
        server.stop(0);
        assertEquals("{\"result\":1}", answer.get());
        String sent = request.get();
        // The token set through UserConfigCache is expected in a "token" header, with a multipart
        // body.
        assertTrue(sent, sent.startsWith("POST /v1/upload t-1 multipart/form-data"));
        assertTrue(sent, sent.contains("name=\"file\"; filename=\"" + photo.getName() + "\""));
        assertTrue(sent, sent.contains("picture bytes"));
    }

    @Test
    public void imageLoaderShowsAndDownloadsImages() throws Exception {
        String url = backend.baseUrl() + "static/avatar.png";
        MainActivity.ImageLoader loader = new MainActivity.ImageLoader();
        ImageView view = new ImageView(app);
        loader.loadImage(0, url, view);
        waitUntil(() -> view.getDrawable() instanceof BitmapDrawable);

        AtomicReference<File> file = new AtomicReference<>();
        // getImageFile runs on its own thread, and waitUntil polls until that thread has ended.
        Thread download = new Thread(() -> file.set(loader.getImageFile(app, url)));
        download.start();
        waitUntil(() -> !download.isAlive());
        // The downloaded file must match, byte for byte, the file the backend serves from
        // BackendStub.DIR.
        assertArrayEquals(Files.readAllBytes(new File(BackendStub.DIR + "static/avatar.png").toPath()), Files.readAllBytes(file.get().toPath()));
    }
}
