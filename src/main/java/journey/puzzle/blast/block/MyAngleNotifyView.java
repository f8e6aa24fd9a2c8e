/*
 * Static helpers for sizing on-screen images: one scales a bitmap into a new width-by-height
 * ARGB_8888 bitmap whose top and bottom corners are rounded separately, one converts dp to pixels,
 * and one reads the screen width in pixels from the default display.
 */
package journey.puzzle.blast.block;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class MyAngleNotifyView {
    public static Bitmap createScaledRoundedBitmap(Bitmap bitmap, int width, int height, int topRadius, int bottomRadius) {
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so aspect ratio is not kept; e.g. a 200x100 source into
        // 100x100 gives factors 0.5 and 1.0.
        matrix.setScale(((float) width) / bitmap.getWidth(), ((float) height) / bitmap.getHeight());
        Bitmap rounded = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rounded);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The scaled image fills the whole rectangle; pixels outside the rounded path stay
        // transparent in the new bitmap.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);
        RectF rectF = new RectF(0.0f, 0.0f, width, height);
        float top = topRadius;
        float bottom = bottomRadius;
        // Top corners use the first radius, bottom corners the second
        Path path = new Path();
        path.addRoundRect(rectF, new float[]{top, top, top, top, bottom, bottom, bottom, bottom}, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return rounded;
    }

    public static int dp2Px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values; e.g. 10dp at
        // density 2.625 is 26.25 + 0.5 = 26.75, giving 26.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }
}
