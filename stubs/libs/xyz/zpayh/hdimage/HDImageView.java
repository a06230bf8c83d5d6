// Stand-in for the HDImageView library (xyz.zpayh.hdimage), not the library's own code.
package xyz.zpayh.hdimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows one image from a Uri (file, content or http/https), scaled to fit the view, and lets the
 * user pinch-zoom up to the max scale and drag the zoomed image. A single tap is a click.
 */
public class HDImageView extends View {

    private Bitmap mBitmap;
    /** fits the bitmap in the view, centred */
    private final Matrix mBaseMatrix = new Matrix();
    /** the user's zoom and drag on top of the fitted image */
    private final Matrix mZoomMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private float mMaxScale = 2f;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public HDImageView(Context context) {
        super(context);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getZoomScale();
                float target = Math.max(1f, Math.min(mMaxScale, scale * detector.getScaleFactor()));
                mZoomMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                fixBounds();
                invalidate();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getZoomScale() > 1f) {
                    mZoomMatrix.postTranslate(-distanceX, -distanceY);
                    fixBounds();
                    invalidate();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setMaxScale(float maxScale) {
        mMaxScale = maxScale;
    }

    /**
     * Loads the image off the main thread and shows it once decoded.
     */
    public void setImageURI(final Uri uri) {
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(uri, metrics.widthPixels * 2, metrics.heightPixels * 2);
                post(new Runnable() {
                    @Override
                    public void run() {
                        mBitmap = bitmap;
                        mZoomMatrix.reset();
                        updateBaseMatrix();
                        invalidate();
                    }
                });
            }
        }).start();
    }

    /**
     * This stub decodes the whole image once into a single bitmap, unlike the HDImageView library,
     * which decodes the visible part in tiles as the zoom changes. Zooming in here shows no more
     * detail than that one bitmap holds. The sample size doubles until halving it once more would
     * bring both sides below maxWidth and maxHeight. For example, with an 8000-pixel-wide image
     * and maxWidth 2160, 8000/2 = 4000 is at least 2160, so the sample size becomes 2. Then 8000/4
     * = 2000 is below 2160, so the loop stops and the bitmap is about 4000 pixels wide.
     */
    private Bitmap decode(Uri uri, int maxWidth, int maxHeight) {
        byte[] data;
        try {
            data = read(uri);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= maxWidth || options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private byte[] read(Uri uri) throws IOException {
        InputStream in;
        HttpURLConnection connection = null;
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            in = connection.getInputStream();
        } else {
            in = getContext().getContentResolver().openInputStream(uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mZoomMatrix.reset();
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        mBaseMatrix.reset();
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        mBaseMatrix.postScale(scale, scale);
        mBaseMatrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2f,
                (getHeight() - mBitmap.getHeight() * scale) / 2f);
    }

    private float getZoomScale() {
        float[] values = new float[9];
        mZoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the zoomed image over the view: centred along a side smaller than the view, otherwise
     * with no gap at either edge.
     */
    private void fixBounds() {
        if (mBitmap == null) {
            return;
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mZoomMatrix);
        mRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mDrawMatrix.mapRect(mRect);
        float dx = 0;
        float dy = 0;
        if (mRect.width() <= getWidth()) {
            dx = (getWidth() - mRect.width()) / 2f - mRect.left;
        } else if (mRect.left > 0) {
            dx = -mRect.left;
        } else if (mRect.right < getWidth()) {
            dx = getWidth() - mRect.right;
        }
        if (mRect.height() <= getHeight()) {
            dy = (getHeight() - mRect.height()) / 2f - mRect.top;
        } else if (mRect.top > 0) {
            dy = -mRect.top;
        } else if (mRect.bottom < getHeight()) {
            dy = getHeight() - mRect.bottom;
        }
        mZoomMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While zoomed or pinching, a parent such as a ViewPager must not take the drag.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(event.getPointerCount() > 1 || getZoomScale() > 1f);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mZoomMatrix);
        canvas.drawBitmap(mBitmap, mDrawMatrix, null);
    }
}
