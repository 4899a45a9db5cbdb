/*
 * Worker-thread task that decodes a stored preview file at preview size and reports back through
 * the fragment handler. A failed decode sends message 3 with the grid position in arg1. A success
 * caches the bitmap under the image-URL key and schedules message 2.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;

import app.selravio.locker.request.ApkThemes;

import java.io.File;

class DecodeBitmapRunnable implements Runnable {
    final ThemeListAdapter adapter;
    final ApkThemes.ThemeInfo info;
    final int position;
    final String key;

    DecodeBitmapRunnable(ThemeListAdapter adapter, ApkThemes.ThemeInfo info, int position, String key) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
        this.key = key;
    }

    @Override
    public void run() {
        // The two strings are joined with no separator between them, so either storageDir must end
        // with one or previewFile must begin with one.
        String filePath = adapter.fragment.storageDir + info.previewFile;

        Bitmap bt = BitmapUtils.decodeFile(new File(filePath),
                adapter.fragment.previewWidth, adapter.fragment.previewHeight, true);
        if (bt == null) {
            Message msg = Message.obtain(adapter.fragment.handler, 3);
            msg.arg1 = position;
            adapter.fragment.handler.sendMessage(msg);
            Logger.debug("ThemeListFrag", "decodeFileToBitmapbt==null");
        } else {
            adapter.fragment.bitmapCache.putBitmap(key, bt);

            // A pending message 2 is reused, so a burst of decodes leads to one delayed message
            // instead of one per bitmap.
            if (!adapter.fragment.handler.hasMessages(2)) {
                adapter.fragment.handler.sendEmptyMessageDelayed(2, 100);
            }
            Logger.debug("ThemeListFrag", "decodeFileToBitmapbt==ok");
        }
    }
}
