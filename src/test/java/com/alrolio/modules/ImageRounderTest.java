/*
 * Checks RNImageRounder.cropToRound against a real image served over HTTP on the loopback address.
 * Before each test, a blank 40×30 PNG is encoded with ImageIO and served at /avatar.png on a free
 * port. After each test the server is stopped. The calls pass the URL, an output name, a border
 * color, a border width and one more number. The test then reads the saved PNG back from the app's
 * files directory.
 */
package com.alrolio.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.facebook.react.bridge.PromiseImpl;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RNImageRounder: an image from a local server is cropped round and saved in the app's files. */
@RunWith(RobolectricTestRunner.class)
public class ImageRounderTest {
    private HttpServer server;
    private String imageUrl;

    @Before
    public void serveAnImage() throws Exception {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port. The real port is read back when the URL is
        // built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/avatar.png", exchange -> {
            // The declared length equals the body size, so the client gets a fixed-length
            // response.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        imageUrl = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/avatar.png";
    }

    @After
    public void stop() {
        // A delay of 0 stops the server at once, leaving no port bound for the next test.
        server.stop(0);
    }

    @Test
    public void cropToRoundSavesASquarePngAndResolvesItsPath() throws Exception {
        RunningApp running = RunningApp.start();

        PromiseImpl cropped = running.callWithPromise("RNImageRounder", "cropToRound", imageUrl, "avatar_round", "#00FF00", 5, 100);

        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avatar_round.png");
        assertEquals(saved.getPath(), cropped.getValue());
        assertTrue(saved.isFile());
        Bitmap round = BitmapFactory.decodeFile(saved.getPath());
        // 30 by 30: the 40×30 source is cropped to a square the size of its shorter side.
        assertEquals(30, round.getWidth());
        assertEquals(30, round.getHeight());
        // a border wider than the parent's width still gives a round image
        assertTrue(running.callWithPromise("RNImageRounder", "cropToRound", imageUrl, "thick", "#00FF00", 200, 100).isResolved());
    }

    @Test
    public void anEmptyUrlGivesAnEmptyPathAndABadColorRejects() throws Exception {
        RunningApp running = RunningApp.start();

        // An empty URL resolves with an empty path instead of rejecting, and nothing is fetched.
        assertEquals("", running.callWithPromise("RNImageRounder", "cropToRound", "", "none", "#000000", 0, 100).getValue());
        PromiseImpl badColor = running.callWithPromise("RNImageRounder", "cropToRound", imageUrl, "bad", "greenish", 5, 100);
        // A border color that cannot be parsed rejects with CROP_ERROR.
        assertEquals("CROP_ERROR", badColor.getCode());
    }
}
