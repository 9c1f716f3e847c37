/*
 * Robolectric tests of the shared helpers: device details, analytics params, thumbnails, image
 * download, the share link and the comment parser. Each test builds its object from the
 * Robolectric application. It changes Build, telephony, settings or qualifiers just before the
 * assertion that depends on them.
 */
package apps.free.book.en.tagalog.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.xml.sax.InputSource;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import apps.free.book.en.tagalog.comments.ParserXMLViewComent;

import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class CommonsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void deviceNameIsManufacturerAndModelCapitalised() {
		ShadowBuild.setManufacturer("samsung");
		ShadowBuild.setModel("GT-I9300");
		assertEquals("Samsung GT-I9300", new DeviceUtils(app).getDeviceName());
		// A model that already begins with the manufacturer is not prefixed again. motorola plus
		// "motorola Moto G" gives "Motorola Moto G", while samsung plus GT-I9300 gives "Samsung
		// GT-I9300".
		ShadowBuild.setManufacturer("motorola");
		ShadowBuild.setModel("motorola Moto G");
		assertEquals("Motorola Moto G", new DeviceUtils(app).getDeviceName());
	}

	@Test
	public void uuidIsAndroidIdElseImeiElseUnknown() {
		DeviceUtils device = new DeviceUtils(app);
		assertEquals("", device.getIMEI());
		assertEquals("", device.getIMSI());
		assertEquals("", device.getSerialNumber());
		// With no ANDROID_ID and no device id set, the UUID falls back to "unknown".
		assertEquals("unknown", device.getUUID());
		// The same DeviceUtils is asked again, so getUUID reads its sources on each call rather
		// than keeping its first answer. A device id now wins, and the ANDROID_ID set next wins
		// over it.
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		assertEquals("356938035643809", device.getUUID());
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		assertEquals("9774d56d682e549c", device.getUUID());
	}

	@Test
	public void screenLayoutSizeClass() {
		assertEquals(DeviceUtils.SCREENLAYOUT_SIZE_NORMAL, new DeviceUtils(app).getScreenLayoutSize());
		// Qualifiers set here apply only to the DeviceUtils made after them.
		RuntimeEnvironment.setQualifiers("xlarge");
		assertEquals(DeviceUtils.SCREENLAYOUT_SIZE_XLARGE, new DeviceUtils(app).getScreenLayoutSize());
	}

	@Test
	public void defaultParamsHoldAppNameAndStore() {
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("AppName", "Tagalog");
		expected.put("Store", "Google Play");
		// Map equality ignores order, so only the two pairs matter.
		assertEquals(expected, FlurryEvent.defaultParams());
	}

	@Test
	public void thumbnailDefaultIsNoImageAndSpacesBecomeUnderscores() {
		ForThumbnail thumbnail = new ForThumbnail(app);
		assertEquals(48, thumbnail.getDefault_Thumbnails().getWidth());
		// Each space becomes an underscore, the trailing one too.
		assertEquals("Florante_at_Laura_", thumbnail.RemoveSpace("Florante at Laura "));
	}

	@Test
	public void loadImageDecodesTheUrlsBytesElseNull() throws Exception {
		final byte[] png = Files.readAllBytes(Paths.get("res/drawable/no_image.png"));
		// Port 0 lets the system pick a free port on loopback; the URL is built from the port
		// actually bound.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
			exchange.sendResponseHeaders(200, png.length);
			OutputStream out = exchange.getResponseBody();
			out.write(png);
			out.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/cover.png";
		Drawable drawable = LoadImage.LoadImageFromWebOperations(url);
		server.stop(0);
		assertNotNull(drawable);
		// The drawable is decoded from the served bytes and is 48 wide, like the default
		// thumbnail.
		assertEquals(48, drawable.getIntrinsicWidth());
		// The server is stopped by now, so the second fetch fails and yields null.
		assertNull(LoadImage.LoadImageFromWebOperations(url));
	}

	@Test
	public void shareLinkEndsWithThePackageName() {
		assertTrue(ConstStrings.FACEBOOK_SHARE_LINK.endsWith("?id=" + app.getPackageName()));
	}

	@Test
	public void parserGivesOneEntryAComment() throws Exception {
		ParserXMLViewComent parser = new ParserXMLViewComent();
		// The default factory is not namespace aware, so the handler sees plain element names.
		// &amp; comes back as &, and the comment with no Rating gives an empty rating.
		SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(
				"<ArrayOfComment xmlns=\"http://tempuri.org/\"><Comment><Content>Tom &amp; Jerry</Content>"
						+ "<Rating>5</Rating><Date>2013-01-01</Date></Comment>"
						+ "<Comment><Content>No rating</Content><Date>2013-01-02</Date></Comment></ArrayOfComment>")),
				parser);
		assertEquals(Arrays.asList("Tom & Jerry", "No rating"), parser.getValueComment());
		assertEquals(Arrays.asList("5", ""), parser.getValueRating());
		assertEquals(Arrays.asList("2013-01-01", "2013-01-02"), parser.getValueDate());
	}
}
