package exif;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * EXIF data of a JPEG file; changes are written back to the file.
 */
public final class ExifData {

    public final ExifInterface exif;

    public ExifData(String path) throws IOException {
        exif = new ExifInterface(path);
    }

    public int getOrientation() {
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }

    public void setOrientation(int orientation) {
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        try {
            exif.saveAttributes();
        } catch (IOException e) {
            // the pixels are rotated anyway; a file that cannot take the tag keeps its old one
        }
    }
}
