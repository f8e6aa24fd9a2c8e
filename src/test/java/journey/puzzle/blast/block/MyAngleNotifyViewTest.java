/*
 * Checks MyAngleNotifyView's static helpers. A red 200×100 bitmap scaled to 100×80 with radii 20
 * and 10 keeps red inside and clear corners, and dp2Px and getScreenWidth follow the display.
 */
package journey.puzzle.blast.block;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode draws real pixels, which the getPixel checks read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyAngleNotifyViewTest {

    @Test
    public void scaledRoundedBitmapIsStretchedToSizeWithClearCorners() {
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        Bitmap rounded = MyAngleNotifyView.createScaledRoundedBitmap(source, 100, 80, 20, 10);
        assertEquals(100, rounded.getWidth());
        assertEquals(80, rounded.getHeight());
        assertEquals(Color.RED, rounded.getPixel(50, 40));
        // Alpha 0 at (0,0) and (99,79) shows both the top-left and bottom-right corners were cut
        // away.
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        assertEquals(0, Color.alpha(rounded.getPixel(99, 79)));
        // The top radius is larger than the bottom one: (4,4) lies outside the top arc, (4,75) inside the bottom one.
        assertEquals(0, Color.alpha(rounded.getPixel(4, 4)));
        assertEquals(Color.RED, rounded.getPixel(4, 75));
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xxhdpi")
    public void dpAndScreenWidthFollowTheDisplay() {
        Context context = RuntimeEnvironment.getApplication();
        context.getResources().getDisplayMetrics().density = 2.625f;
        // 10 dp × 2.625 = 26.25, which comes out as 26.
        assertEquals(26, MyAngleNotifyView.dp2Px(context, 10));
        // 400 dp at the xxhdpi factor of 3 gives 1200 pixels, so the width does not follow the
        // density changed just above.
        assertEquals(1200, MyAngleNotifyView.getScreenWidth(context));
    }
}
