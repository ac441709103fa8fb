/*
 * Checks the app wall end to end against a MockWebServer that each test fills with answers by
 * path. Every test sets appwall.url to that server before building a screen. It waits for
 * Retrofit's answers by idling Robolectric's main looper, then reads the wall's views by position:
 * container child 1 is the tag label and child 2 the grid. Requests are read back from the
 * server's queue, skipping those for other paths, to check which category path was asked and what
 * a tap reports.
 */
package belvinex.categoryappwall.MMSDK.AppWall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorranor.ultrasoundscanner.R;
import com.dorranor.ultrasoundscanner.Xray_ExitActivity;
import com.dorranor.ultrasoundscanner.Xray_HomeActivity;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app wall as the app's screens build it, against this test's own server.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryAppWallTest {

    /**
     * Two apps with Ids 7 and 9. The second name holds the HTML entity &amp;, which the wall must
     * show as a plain ampersand. ICON is swapped for a real icon URL by answer().
     */
    static final String TWO_APPS = "{\"Apps\":["
            + "{\"Id\":\"7\",\"AppName\":\"Bubble Pop\",\"AppIcon\":\"ICON\",\"AppUrl\":\"https://store.example/bubble\"},"
            + "{\"Id\":\"9\",\"AppName\":\"Moon &amp; Stars\",\"AppIcon\":\"ICON\",\"AppUrl\":\"https://store.example/moon\"}]}";

    /**
     * JUnit makes a new test object per test, so each test has its own server and answer map.
     */
    MockWebServer server = new MockWebServer();
    /** Answers by path, so Picasso's icon requests don't take the wall's answers. */
    Map<String, MockResponse> answers = new ConcurrentHashMap<>();

    @Before
    public void pointTheWallAtThisServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // No test answers /icon.png, so icon loads get 404 and the icon view keeps
                // whatever drawable the wall shows in that case; any other unknown path gets 404
                // too.
                MockResponse answer = answers.get(request.getPath());
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // server.url("/") ends in a slash as MyUrls requires. The property is set before any
        // screen is built, so the first request already goes to this server.
        System.setProperty("appwall.url", server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        // Cleared so later tests fall back to the default address.
        System.clearProperty("appwall.url");
        server.shutdown();
    }

    void answer(String path, int code, String body) {
        // Icons need an absolute URL, which exists only once the server has started, so ICON is
        // replaced when the answer is stored.
        answers.put(path, new MockResponse().setResponseCode(code)
                .setBody(body.replace("ICON", server.url("/icon.png").toString())));
    }

    /** The next request for the path, past the others. */
    RecordedRequest request(String path) throws Exception {
        RecordedRequest request;
        do {
            // takeRequest returns null after 5 seconds with nothing queued, which ends the loop;
            // null then means the path was not asked. Each skipped request starts a fresh 5-second
            // wait.
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().equals(path));
        return request;
    }

    /**
     * Polls the condition and fails after 5 seconds of real time. Each round advances the main
     * looper 50 ms so that Retrofit callbacks posted there run, and sleeps 10 ms so the network
     * threads make progress.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The wall's grid: the container's third child, after the banner row and the tag label. */
    static RecyclerView grid(Activity screen) {
        ViewGroup wall = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.app_wall)).getChildAt(0);
        return (RecyclerView) wall.getChildAt(2);
    }

    static String tag(Activity screen) {
        ViewGroup wall = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.app_wall)).getChildAt(0);
        return ((TextView) wall.getChildAt(1)).getText().toString();
    }

    static ViewGroup cell(RecyclerView grid, int position) {
        // The item view at the position wraps the card, which is its first child. A card holds an
        // icon frame at child 0 and a title frame at child 1.
        return (ViewGroup) ((ViewGroup) grid.getLayoutManager().findViewByPosition(position)).getChildAt(0);
    }

    static void tap(RecyclerView grid, int position) {
        View cell = grid.getLayoutManager().findViewByPosition(position);
        // Down and up land at the cell's centre 50 ms apart, well inside the long-press timeout,
        // so the grid's gesture detector sees a single tap. A cell at left 0 and 300 wide gives x
        // 150.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatched on the grid itself, so its item touch listeners see both events.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Lets a late answer reach the main thread. */
    static void settle() {
        // When a check is that something did not change there is nothing to poll, so the main
        // looper simply runs for half a second to let a late answer land first.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void homeWallFillsAThreeColumnGridOfCards() throws Exception {
        answer("/GeneralStart", 200, TWO_APPS);
        final Xray_HomeActivity home = Robolectric.buildActivity(Xray_HomeActivity.class).setup().get();
        // Checked before any answer arrives, so the tag must be set as soon as GetGeneralStart is
        // called.
        assertEquals("G", tag(home));
        final RecyclerView grid = grid(home);
        // Position 1 only has a view once the adapter is set and the grid has laid out both cards.
        waitFor(() -> grid.getAdapter() != null && grid.getLayoutManager().findViewByPosition(1) != null);

        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        ViewGroup second = cell(grid, 1);
        TextView title = (TextView) ((ViewGroup) second.getChildAt(1)).getChildAt(0);
        // The &amp; from the answer is shown decoded.
        assertEquals("Moon & Stars", title.getText().toString());
        ImageView icon = (ImageView) ((ViewGroup) second.getChildAt(0)).getChildAt(0);
        assertNotNull(icon.getDrawable());
        // The icon URL from the answer was requested from this server.
        assertNotNull(request("/icon.png"));
    }

    @Test
    public void eachCategoryAsksItsOwnPathAndShowsItsTag() throws Exception {
        String[] paths = {"/GeneralStart", "/AdultStart", "/ReligiousStart", "/GeneralExit", "/AdultExit", "/ReligiousExit"};
        String[] tags = {"G", "A", "R", "EG", "EA", "ER"};
        // A plain activity, and a container never attached to it, are enough here: the request
        // path and the tag do not need the wall on screen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        for (int i = 0; i < paths.length; i++) {
            answer(paths[i], 200, "{\"Apps\":[]}");
            CategoryAppWall wall = new CategoryAppWall();
            LinearLayout container = wall.layout_recycle(screen);
            switch (i) {
                case 0: wall.GetGeneralStart(screen); break;
                case 1: wall.GetAdultStart(screen); break;
                case 2: wall.GetReligiousStart(screen); break;
                case 3: wall.GetGeneralExit(screen); break;
                case 4: wall.GetAdultExit(screen); break;
                default: wall.GetReligiousExit(screen); break;
            }
            // Empty lists start no icon loads, so the next queued request is this category's path.
            assertEquals(paths[i], server.takeRequest(5, TimeUnit.SECONDS).getPath());
            assertEquals(tags[i], ((TextView) container.getChildAt(1)).getText().toString());
        }
    }

    @Test
    public void tapReportsTheClickUnderTheTabAndOpensTheAppUrl() throws Exception {
        answer("/GeneralExit", 200, TWO_APPS);
        answer("/Clicks", 200, "{}");
        final Xray_ExitActivity exit = Robolectric.buildActivity(Xray_ExitActivity.class).setup().get();
        final RecyclerView grid = grid(exit);
        waitFor(() -> grid.getAdapter() != null && grid.getLayoutManager().findViewByPosition(1) != null);

        // The second card, Id 9.
        tap(grid, 1);

        RecordedRequest click = request("/Clicks");
        // Exit walls report under CEGeneralAppWall; the start wall in the next test reports under
        // CGeneralAppWall.
        assertEquals("application_id=9&TabName=CEGeneralAppWall", click.getBody().readUtf8());
        Intent view = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://store.example/moon", view.getDataString());
    }

    @Test
    public void anEmptyRefetchKeepsTheShownAppsTappable() throws Exception {
        answer("/GeneralStart", 200, TWO_APPS);
        answer("/Clicks", 200, "{}");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryAppWall wall = new CategoryAppWall();
        LinearLayout container = wall.layout_recycle(screen);
        // Set as content so the grid is laid out and findViewByPosition finds cells.
        screen.setContentView(container);
        wall.GetGeneralStart(screen);
        final RecyclerView grid = (RecyclerView) container.getChildAt(2);
        waitFor(() -> grid.getAdapter() != null && grid.getLayoutManager().findViewByPosition(1) != null);

        answer("/GeneralStart", 200, "{\"Apps\":[]}");
        wall.GetGeneralStart(screen);
        // Waits for a /GeneralStart request, and settle then gives the refetch's answer time to
        // reach the main thread.
        assertNotNull(request("/GeneralStart"));
        settle();
        // The empty answer left the adapter holding both apps.
        assertEquals(2, grid.getAdapter().getItemCount());
        tap(grid, 1);
        // Cell 1 still maps to Id 9 and its URL.
        assertEquals("application_id=9&TabName=CGeneralAppWall", request("/Clicks").getBody().readUtf8());
        assertEquals("https://store.example/moon", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void aWallBuiltOfflineStaysEmptyAndAsksNothing() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the network can be restored after the offline build.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CategoryAppWall wall = new CategoryAppWall();
        LinearLayout container = wall.layout_recycle(screen);
        wall.GetGeneralStart(screen);
        // Back online, yet the wall built offline still neither gains views nor sends a request.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        wall.GetGeneralStart(screen);
        assertEquals(0, container.getChildCount());
        // Nothing reached the server within half a second.
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void errorOrEmptyAnswersLeaveTheGridEmpty() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A 500 answer, then a 200 with an empty list; each round uses a new wall.
        for (String[] answer : new String[][] {{"500", "{}"}, {"200", "{\"Apps\":[]}"}}) {
            answer("/AdultStart", Integer.parseInt(answer[0]), answer[1]);
            CategoryAppWall wall = new CategoryAppWall();
            LinearLayout container = wall.layout_recycle(screen);
            wall.GetAdultStart(screen);
            assertNotNull(request("/AdultStart"));
            settle();
            // Neither case sets an adapter, so the grid has no items at all.
            assertNull(((RecyclerView) container.getChildAt(2)).getAdapter());
        }
    }
}
