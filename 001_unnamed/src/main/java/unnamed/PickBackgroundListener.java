package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.Preference;
import android.provider.MediaStore;

import app.selravio.locker.settings.ThemePreferenceActivity;

import java.io.File;

/**
 * "Select background": with a file to write to, a picture is picked and cropped to the screen size
 * into it (request 2); without one, a picture is only picked from the library (request 1).
 */
public class PickBackgroundListener implements Preference.OnPreferenceClickListener {
    final ThemePreferenceActivity activity;
    final File imageFile;
    final int width;
    final int height;

    public PickBackgroundListener(ThemePreferenceActivity activity, File imageFile, int width,
                                  int height) {
        this.activity = activity;
        this.imageFile = imageFile;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (imageFile == null) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pick, 1);
            return true;
        }
        Intent crop = new Intent(Intent.ACTION_GET_CONTENT);
        crop.setType("image/*");
        crop.putExtra("crop", "true");
        crop.putExtra("aspectX", width);
        crop.putExtra("aspectY", height);
        crop.putExtra("outputX", width);
        crop.putExtra("outputY", height);
        crop.putExtra("scale", true);
        crop.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        crop.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(crop, 2);
        return true;
    }
}
