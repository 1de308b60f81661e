/*
 * Stand-in for the phone: runs the app in Robolectric, its host here. It starts the backend
 * stand-in on a free local port and points the server setting at it, launches the launcher
 * activity that the manifest names through the real Application, hands on each activity that the
 * app starts, as the phone would, and saves the screen then on top as target/phone/screen.png.
 * Run: mvn test -Dtest=PhoneRunner
 */
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneRunner {

    @Test
    public void run() throws Exception {
        BackendServer backend = BackendServer.start(0, new File("stubs/backend"));
        System.setProperty("mansourcollege.server", backend.getBaseUrl());
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
        Activity top = null;
        while (intent != null && intent.getComponent() != null && app.equals(intent.getComponent().getPackageName())) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity started = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("Phone: started " + screen.getSimpleName());
            if (top == null || !started.isFinishing()) {
                top = started;
            }
            for (int i = 0; i < 40; i++) {  // lets replies from the backend arrive
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(25);
            }
            intent = shadowOf(started).getNextStartedActivity();
        }
        View screen = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/phone/screen.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Phone: " + top.getClass().getSimpleName() + " is on top; screen saved to " + png.getAbsolutePath());
        backend.stop();
    }
}
