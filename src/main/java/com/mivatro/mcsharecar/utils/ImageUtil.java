package com.mivatro.mcsharecar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivatro.mcsharecar.module.wallet.event.TakePicEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * Request code of the system camera started by intoCameraList.
     */
    public static final int REQUEST_CAMERA = 300;

    /**
     * Decodes the image at path scaled down by a power of two until it fits w x h, e.g. a
     * 4000 x 3000 photo with 1000 x 1000 is decoded at 1000 x 750.
     */
    public static Bitmap compress(String path, float w, float h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Integer division, so a side equal to the bound counts as fitting. The sample stays a
        // power of two.
        while (options.outWidth / sample > w || options.outHeight / sample > h) {
            sample *= 2;
        }
        // The second pass decodes the pixels at the chosen sample.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * JPEG (quality 90) in Base64 without line breaks.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The file's bytes as they are in Base64 without line breaks; null when it cannot be read.
     */
    public static String imgFileToBase64(String path) {
        File file = new File(path);
        // The buffer is sized from the file length. A missing file has length 0, then
        // FileInputStream throws and the method returns null.
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            int read = 0;
            // read() may return fewer bytes than asked for, so keep reading until full. An early
            // end of stream stops the loop, and only what was read is encoded.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return Base64.encodeToString(bytes, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            LogUtil.e("错误 ", e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * PNG bytes of the bitmap (the WeChat share thumbnail); recycles it when asked.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            // Recycled only after compress has written the bytes. The caller must not draw the
            // bitmap afterwards.
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    public static void glideDisplay(Context context, String path, int errorRes, ImageView imageView) {
        Glide.with(context).load(path).error(errorRes).into(imageView);
    }

    /**
     * Opens the system camera; the screen hands its result to onCameraResult.
     */
    public static void intoCameraList(Activity activity) {
        // The intent sets no output location, so the camera returns only a small thumbnail in the
        // "data" extra.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    /**
     * For the screen's onActivityResult: a photo taken through intoCameraList (the camera's
     * thumbnail in the "data" extra) is saved as a JPEG under the app's pictures folder and its
     * path is posted as a TakePicEvent. Other results are left alone.
     */
    public static void onCameraResult(Context context, int requestCode, int resultCode, Intent data) {
        // A missing intent or extra counts as no photo.
        Bitmap bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK || bitmap == null) {
            return;
        }
        // A millisecond timestamp gives each photo its own file name.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            // Creates the pictures folder on first use.
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtil.e("错误 ", e);
            // No event is posted after a write error.
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Posted after the stream is closed in finally, so listeners get a complete file.
        EventBus.getDefault().post(new TakePicEvent(file.getAbsolutePath()));
    }
}
