/*
 * Robolectric tests of the app's start. A local HTTP server answers every request the app makes
 * through the JVM's proxy properties, and each test resets the shared processBA fields and the
 * server's answer so it begins as a fresh process. Start plays the system's part by creating the
 * services and activities the app asks for and by running the main looper, so downloads and posted
 * events complete. The tests cover start-up, consent reporting, ad ids, the starter's intents, the
 * uncaught-exception hand-off, the home layout and the connection check.
 */
package com.prideren.animel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import anywheresoftware.b4a.objects.IntentWrapper;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * The host's answer on success; its four values are what the ad-id test expects, joined by
	 * spaces.
	 */
	static final String IDS = "{\"Publisher_ID\":\"pub-1\",\"Ad_unit_ID_Interstitial\":\"i-2\",\"Ad_unit_ID_Rewarded_Video\":\"r-3\",\"Ad_unit_ID_Banner\":\"b-4\"}";
	/**
	 * status and body are read on the server's thread, hence volatile; a test may change them
	 * before it starts the app.
	 */
	static volatile int status;
	static volatile String body;
	/**
	 * Set by recordStart and recordTaskRemoved, which one test maps in as the starter's subs.
	 */
	static IntentWrapper started;
	static boolean taskRemoved;

	/** The ad-id host: every request of the app reaches this server through the JVM's proxy setting. */
	@BeforeClass
	public static void serveHost() throws Exception {
		// Port 0 lets the system pick a free port, which is then written into http.proxyPort.
		HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		host.createContext("/", exchange -> {
			// Every path gets the same answer, so any address the app asks for is served here.
			byte[] answer = body.getBytes("UTF-8");
			exchange.sendResponseHeaders(status, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		host.start();
		// HttpURLConnection sends plain http requests through these properties, so the host name
		// in the app's address never has to resolve.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + host.getAddress().getPort());
	}

	/** A new process: a download of the previous test ends first, so that it can't land in this one. */
	@Before
	public void newProcess() throws Exception {
		// The sleep lets a download thread of the last test finish, and idling the looper delivers
		// its posted jobdone before the BA fields are cleared.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		// With both BAs null, main starts the starter again and home builds a new BA, as in a new
		// process.
		starter.processBA = null;
		home.processBA = null;
		status = 200;
		body = IDS;
	}

	static String log() {
		// Joins only the messages, one per line, so a check can span two consecutive log lines as
		// the consent test does.
		return ShadowLog.getLogs().stream().map(item -> item.msg).collect(Collectors.joining("\n"));
	}

	public static void recordStart(IntentWrapper intent) {
		started = intent;
	}

	public static void recordTaskRemoved() {
		taskRemoved = true;
	}

	@Test
	public void startShowsSplashCreatesStarterAndTellsHomeTheConsentState() throws Exception {
		// 1500 ms of hosting leaves time for the download, the consent request and home's report
		// to run on the main looper.
		main launcher = Start.start(1500);
		assertTrue(((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0) instanceof AbsoluteLayout);
		assertEquals("http://app-host.example/gog/animel.php", codemodule._php_address_myhost);
		assertNotNull(starter._consent);
		String log = log();
		assertTrue(log.contains("*** Service (starter) Create ***"));
		assertTrue(log.contains("** Service (starter) Start **"));
		// The consent update asks only once the host has answered, with the downloaded publisher id.
		assertFalse(log.contains("Error getting consent state"));
		assertTrue(log.contains("Consent state: UNKNOWN\nEU: true"));
		assertTrue(log.contains("Home: consent state available: UNKNOWN"));
	}

	@Test
	public void homeIsToldOnlyOnceResumed() throws Exception {
		// The starter is created but not started, and home is created but not resumed, so home's
		// BA stays paused.
		Robolectric.buildService(starter.class).create();
		ActivityController<home> screen = Robolectric.buildActivity(home.class).create();
		// The starter's work runs while home is still paused, so its report must not arrive yet.
		Start.host(600);
		assertTrue(log().contains("EU: true"));
		assertFalse(log().contains("Home: consent state available"));
		// Resuming clears home's paused flag; the next 300 ms let the report through.
		screen.start().resume();
		Start.host(300);
		assertTrue(log().contains("Home: consent state available: UNKNOWN"));
	}

	@Test
	public void adIdsComeFromTheHostAndAreClearedWhenItFails() throws Exception {
		Start.start(2000);
		assertEquals("pub-1 i-2 r-3 b-4", codemodule._publisher_id + " " + codemodule._ad_unit_id_interstitial + " "
				+ codemodule._ad_unit_id_rewarded_video + " " + codemodule._ad_unit_id_banner);
		assertTrue(codemodule._admob_api_is_ready);
		// The same body with status 500: the next download fails, and the assertions below expect
		// the four ids and the ready flag to be cleared.
		status = 500;
		// Called directly, the starter downloads again; Start.host then runs the looper so jobdone
		// is delivered.
		starter._get_api_from_host();
		Start.host(2000);
		assertEquals("", codemodule._publisher_id + codemodule._ad_unit_id_interstitial + codemodule._ad_unit_id_rewarded_video + codemodule._ad_unit_id_banner);
		assertFalse(codemodule._admob_api_is_ready);
		assertTrue(log().contains("500 Internal Server Error"));
	}

	@Test
	public void anAnswerThatIsNotJsonIsLoggedNotThrown() throws Exception {
		// The status stays 200, so the download succeeds and the failure comes only when the body
		// is parsed.
		body = "<html>not found</html>";
		Start.start(2000);
		assertTrue(log().contains("org.json.JSONException"));
		assertFalse(codemodule._admob_api_is_ready);
	}

	@Test
	public void starterStartsWithItsIntentOrTheReceivedOneAndSeesTheTaskRemoved() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Built with its own action so this start intent can be told apart from the one the
		// receiver sends.
		ServiceController<starter> service = Robolectric.buildService(starter.class, new Intent("own.START")).create();
		// Replacing the mapped subs routes the starter's start and task-removed events to the
		// recorders above; the BA calls them as static methods with the event's values.
		starter.processBA.htSubs.put("service_start", AppTest.class.getMethod("recordStart", IntentWrapper.class));
		starter.processBA.htSubs.put("service_taskremoved", AppTest.class.getMethod("recordTaskRemoved"));
		service.startCommand(0, 1);
		assertEquals("own.START", started.getObject().getAction());

		// The received intent must come back from the service start below, so it travels inside
		// the starting intent, which names the starter.
		new starter.starter_BR().onReceive(app, new Intent("received.ALARM"));
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(starter.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(starter.class, start).create().startCommand(0, 2);
		assertEquals("received.ALARM", started.getObject().getAction());

		taskRemoved = false;
		// A null intent must still raise service_taskremoved.
		service.get().onTaskRemoved(null);
		assertTrue(taskRemoved);
	}

	@Test
	public void anUncaughtExceptionReachesApplicationErrorAndIsHandedOn() throws Exception {
		Throwable[] handedOn = new Throwable[1];
		// Stands in for the system's handler; creating the starter must install a new default
		// handler that calls this one on.
		Thread.UncaughtExceptionHandler previous = (thread, e) -> handedOn[0] = e;
		Thread.setDefaultUncaughtExceptionHandler(previous);
		// Creating the starter maps its subs, and since one of them is Application_Error, the BA
		// installs its own handler that calls that sub first.
		Robolectric.buildService(starter.class).create();
		assertNotSame(previous, Thread.getDefaultUncaughtExceptionHandler());
		// Thrown on a separate thread, the exception goes uncaught to the default handler; join
		// waits until that handler has run.
		Thread failing = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		failing.start();
		failing.join();
		// The exception reached the previous handler, so the application error sub returned true.
		assertEquals("boom", handedOn[0].getMessage());
	}

	@Test
	@Config(qualifiers = "w400dp-h800dp-mdpi")
	public void listScreenPlacesHeaderAndListByItsScript() {
		// setup takes the screen through create, resume and visible, so its views are laid out
		// before their bounds are read.
		home screen = Robolectric.buildActivity(home.class).setup().get();
		assertBounds(screen, "ulv1", 8, 104, 384, 696);
		assertBounds(screen, "panel1", 0, 0, 400, 96);
		assertBounds(screen, "label1", 16, 0, 52, 96);
		assertBounds(screen, "label2", 200, 0, 180, 96);
		// Auto-scale at rate 0.3: 1 + 0.3 * ((400 + 800) / 750 - 1) = 1.18 times the 14 px of the layout.
		TextView label = screen.findViewById(screen.getResources().getIdentifier("label1", "id", screen.getPackageName()));
		assertEquals(14 * 1.18, label.getTextSize(), 0.01);
	}

	static void assertBounds(home screen, String name, int left, int top, int width, int height) {
		// Finds the view by its resource name, since the layout's ids are generated resources.
		View view = screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
		// Compares all four values as one string, so a failure shows every bound at once, with the
		// view's name as the message.
		assertEquals(name, left + "," + top + "," + width + "," + height, view.getLeft() + "," + view.getTop() + "," + view.getWidth() + "," + view.getHeight());
	}

	@Test
	public void connectionCheckFollowsTheActiveNetwork() throws Exception {
		Robolectric.buildService(starter.class).create();
		// Robolectric's default connectivity reports an active network, so the check passes until
		// that network is set to null.
		assertTrue(codemodule._check_connection(starter.processBA));
		shadowOf((ConnectivityManager) starter.processBA.context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(codemodule._check_connection(starter.processBA));
	}
}
