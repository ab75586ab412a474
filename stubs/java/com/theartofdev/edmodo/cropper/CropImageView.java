/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper, 2.0 API): not the real
 * library.
 * Shows a picture loaded from a uri (off the main thread, scaled down to at most 2048 px) fitted
 * in the view, with a square crop window over it that is moved by dragging; the area outside is
 * dimmed. getCroppedImageAsync cuts the window's part out of the picture. The window is an oval
 * when the layout's cropShape attribute says so (1).
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

public class CropImageView extends View {

    public enum CropShape {
        RECTANGLE, OVAL
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnGetCroppedImageCompleteListener {
        void onGetCroppedImageComplete(CropImageView view, Bitmap bitmap, Exception error);
    }

    private static final int MAX_SIZE = 2048;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix imageMatrix = new Matrix();
    private final RectF imageRect = new RectF();
    private final RectF cropWindow = new RectF();
    private CropShape cropShape = CropShape.RECTANGLE;
    private Bitmap bitmap;
    private OnSetImageUriCompleteListener setImageUriCompleteListener;
    private OnGetCroppedImageCompleteListener getCroppedImageCompleteListener;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        if (attrs != null) {
            int attr = context.getResources().getIdentifier("cropShape", "attr", context.getPackageName());
            if (attr != 0) {
                TypedArray array = context.obtainStyledAttributes(attrs, new int[]{attr});
                cropShape = array.getInt(0, 0) == 1 ? CropShape.OVAL : CropShape.RECTANGLE;
                array.recycle();
            }
        }
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        setImageUriCompleteListener = listener;
    }

    public void setOnGetCroppedImageCompleteListener(OnGetCroppedImageCompleteListener listener) {
        getCroppedImageCompleteListener = listener;
    }

    public void setImageUriAsync(final Uri uri) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    return decode(uri);
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                Exception error = result instanceof Exception ? (Exception) result : null;
                if (error == null) {
                    bitmap = (Bitmap) result;
                    layoutImage();
                    invalidate();
                }
                if (setImageUriCompleteListener != null) {
                    setImageUriCompleteListener.onSetImageUriComplete(CropImageView.this, uri, error);
                }
            }
        }.execute();
    }

    /**
     * Unlike the library, which turns the decoded picture by its EXIF orientation, this decodes
     * the pixels as stored, so a photo taken sideways shows and crops sideways.
     */
    private Bitmap decode(Uri uri) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IllegalArgumentException("cannot decode image " + uri);
        }
        return decoded;
    }

    /** Crops on a background thread and reports on the main thread. */
    public void getCroppedImageAsync() {
        if (bitmap == null || imageRect.width() <= 0) {
            if (getCroppedImageCompleteListener != null) {
                getCroppedImageCompleteListener.onGetCroppedImageComplete(this, null, new IllegalStateException("no image"));
            }
            return;
        }
        final Bitmap source = bitmap;
        final float scale = source.getWidth() / imageRect.width();
        final int left = Math.max(0, Math.round((cropWindow.left - imageRect.left) * scale));
        final int top = Math.max(0, Math.round((cropWindow.top - imageRect.top) * scale));
        final int width = Math.min(source.getWidth() - left, Math.round(cropWindow.width() * scale));
        final int height = Math.min(source.getHeight() - top, Math.round(cropWindow.height() * scale));
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    return Bitmap.createBitmap(source, left, top, Math.max(width, 1), Math.max(height, 1));
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (getCroppedImageCompleteListener == null) {
                    return;
                }
                if (result instanceof Bitmap) {
                    getCroppedImageCompleteListener.onGetCroppedImageComplete(CropImageView.this, (Bitmap) result, null);
                } else {
                    getCroppedImageCompleteListener.onGetCroppedImageComplete(CropImageView.this, null, (Exception) result);
                }
            }
        }.execute();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /** Fits the picture in the view and centres a square window of 80% of its short side. */
    private void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        imageMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(imageRect);
        // The window always starts square and, since touches can only move it, stays square; by
        // default the library fixes no aspect ratio.
        float side = Math.min(imageRect.width(), imageRect.height()) * 0.8f;
        cropWindow.set(imageRect.centerX() - side / 2, imageRect.centerY() - side / 2,
                imageRect.centerX() + side / 2, imageRect.centerY() + side / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        Path outside = new Path();
        outside.addRect(imageRect, Path.Direction.CW);
        if (cropShape == CropShape.OVAL) {
            outside.addOval(cropWindow, Path.Direction.CCW);
        } else {
            outside.addRect(cropWindow, Path.Direction.CCW);
        }
        outside.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(outside, dimPaint);
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(cropWindow, borderPaint);
        } else {
            canvas.drawRect(cropWindow, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                // Drags only move the window, clamped so it stays on the picture; unlike this
                // stub, the library also resizes the window when an edge or corner is dragged.
                dx = Math.max(imageRect.left - cropWindow.left, Math.min(imageRect.right - cropWindow.right, dx));
                dy = Math.max(imageRect.top - cropWindow.top, Math.min(imageRect.bottom - cropWindow.bottom, dy));
                cropWindow.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
