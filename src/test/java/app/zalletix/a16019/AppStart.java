package app.zalletix.a16019;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.zalletix.a16019.view.MainActivity;
import app.zalletix.a16019.view.liveShow.realtime.LiveShowRealTimeActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start on its host: the shop server stand-in, a login, then the launcher (or, with
 * -DliveId=ID, the live show, then its goods panel), whose screen is printed and saved to target/start*.png.
 * Run: mvn test -Dtest=AppStart [-DliveId=L100]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server is up and a user is logged in before any screen is built.
        ShopRobolectric.startServer();
        ShopRobolectric.login();
        // Without -DliveId the launcher is shown. Otherwise the live show with that id is shown.
        String liveId = System.getProperty("liveId");
        if (liveId == null) {
            show(Robolectric.buildActivity(MainActivity.class).setup().get(), "start");
        } else {
            Intent intent = new Intent().putExtra("liveId", liveId);
            Activity activity = Robolectric.buildActivity(LiveShowRealTimeActivity.class, intent).setup().get();
            // Lets the screen's first answers arrive before a chat message is sent into the live.
            ShopRobolectric.settle();
            ShopRobolectric.server.say(liveId, "13900000002", "大家好，这件怎么卖？");
            show(activity, "start");
            // the goods panel, opened as a tap on the goods collection button does
            View collection = activity.findViewById(R.id.goods_collection_iv);
            // The button may be absent or hidden. In that case no goods screenshot is taken.
            if (collection != null && collection.isShown()) {
                collection.performClick();
                show(activity, "start-goods");
            }
        }
        ShopRobolectric.stopServer();
    }

    /** Lets the data arrive, then prints the shown texts and saves the screen to target/NAME.png. */
    private static void show(Activity activity, String name) throws Exception {
        // Settled twice, because one answer can start further requests that need their own round,
        // as the live info does with the customer info.
        ShopRobolectric.settle();
        ShopRobolectric.settle();
        View screen = activity.getWindow().getDecorView();
        System.out.println("---- " + name + " ----\n" + ShopRobolectric.shownTexts(screen) + "----------------");
        // The image takes the decor view's laid-out size. At w360dp-h640dp-xhdpi (2 px per dp)
        // that comes to about 720 x 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist for this file to be written.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
