package stubserver;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnelin.dadloan.MainActivity;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.utils.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its users would, with Robolectric as the host: the server stand-in on
 * 127.0.0.1, the dadloan.server setting pointed at it, then the launcher (MainActivity) until the
 * home list has come from the stand-in. Prints the texts the screen shows and writes a picture of
 * it to start/main.png in the build directory (target/ by default).
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty(App.SERVER_PROPERTY, server.url());
        try {
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView list = find(activity.findViewById(R.id.recyclerview), RecyclerView.class);
            long end = System.currentTimeMillis() + 30000;
            while (list.getChildCount() == 0) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("the home list did not load from " + server.url());
                }
                idle(20);
            }
            idle(1000); // lets the rows' pictures arrive
            View screen = activity.getWindow().getDecorView();

            StringBuilder out = new StringBuilder("\n=== The screen shows ===\n");
            texts(screen, out);
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File testClasses = new File(StartApp.class.getResource("StartApp.class").toURI()).getParentFile().getParentFile();
            File png = new File(testClasses.getParentFile(), "start/main.png");
            png.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            out.append("=== Picture: ").append(png).append(" ===\n");
            System.out.println(out);
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper for about ms milliseconds; the replies arrive from OkHttp's threads. */
    private static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible TextViews, one a line, in layout order. */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
