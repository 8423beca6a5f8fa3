/*
 * Lays a chosen decorative frame over a captured photo, saves the composite as a JPEG in the
 * shared Pictures/luvstar folder, uploads it, then posts a signed achievement record and opens the
 * mission result screen. The camera parameters (photo, frame list, mission, location) come from
 * the launching intent or from saved state, and they are passed back to FilterActivity when the
 * user goes back. Pressing complete runs savePhoto on the UI thread, then PhotoUploadTask, which
 * uploads the file, builds the JWT, sends the achievement request and waits on a semaphore for its
 * result. onPostExecute either shows an error and unlocks the buttons, or broadcasts completion,
 * records the person id and moves to MissionResultActivity.
 */
package kr.co.raltalin.videoplayer.luvstar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import df.CameraParams;
import df.MissionViewParameters;
import df.DialogUtils;
import mission.FrameTouchListener;
import mission.BackClickListener;

import logging.Logger;
import login.LoginManager;
import request.RequestManager;
import androidx.core.view.ViewCompat;
import androidx.core.content.ContextCompat;
import base.BaseActivity;
import listener.FilterSelectListener;
import filter.FilterItemBase;
import filter.FrameItem;
import task.BackgroundTask;
import adapter.FrameAdapter;
import image.ImageLoader;
import upload.MultipartRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Semaphore;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarFrame;
import kr.co.raltalin.videoplayer.luvstar.data.MetaData;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

import org.json.JSONObject;

/**
 * Receives frame selections from FrameAdapter through onFilterSelected and clicks on the complete
 * button through onClick.
 */
public class FrameActivity extends BaseActivity implements FilterSelectListener, View.OnClickListener {
    public static final int ZERO = 0;

    /**
     * Holds the photo, frame list, mission and location; onCreate reads it, and
     * onSaveInstanceState writes it back so a recreated activity gets the same values.
     */
    public CameraParams intentParameters;
    public RecyclerView framesList;
    public ImageView filteredIv;
    public RelativeLayout frameLayout;
    public ImageView frameIv;
    public ImageView backButtonIv;
    public TextView completeButtonTv;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        // Hands the same parameters back to FilterActivity so the filter step can be shown again;
        // the zero transition resources turn off the switch animation.
        Intent intent = new Intent(FrameActivity.this, FilterActivity.class);
        intent.putExtra("extra_camera_intent_parameters", intentParameters);
        ContextCompat.startActivity(this, intent, null);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.complete_btn_tv) {
            // A "lock" tag marks a save and upload already in progress, so a second tap does
            // nothing until onPostExecute clears the tag on failure.
            if (!TextUtils.isEmpty((String) v.getTag()) && ((String) v.getTag()).equals("lock"))
                return;

            v.setTag("lock");

            // The drawing cache renders frameLayout with its children, so the saved bitmap holds
            // the photo and the frame overlay as one image at the layout's on-screen pixel size.
            frameLayout.buildDrawingCache();
            Bitmap photoBmp = frameLayout.getDrawingCache();
            Date timeStamp = new Date();

            SaveResult r = savePhoto(photoBmp, timeStamp);
            if (photoBmp.isRecycled())
                photoBmp.recycle();

            // Before Android Q the file is written straight to disk and the media scanner has to
            // be told about it; from Q on the MediaStore insert in savePhoto already registers the
            // image.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(Uri.fromFile(new File(r.filePath)));
                v.getContext().sendBroadcast(scanIntent);
            }

            // The task gets both the path and the uri: uploadPhoto reads the bytes through the uri
            // on Q and later, and through the path on earlier versions.
            new PhotoUploadTask(this, r.filePath, r.fileUri).execute(intentParameters);
        }
    }

    // Writes the bitmap as a JPEG into Pictures/luvstar; on failure the path is empty and the uri null.
    private SaveResult savePhoto(Bitmap photoBmp, Date timeStamp) {
        // The 14-digit second-resolution timestamp is the file name, used both as the MediaStore
        // display name and in the file path.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(timeStamp);

        ContentResolver resolver = null;
        ContentValues values = null;
        Uri uri = null;
        ParcelFileDescriptor descriptor = null;
        // On Q and later the image is created as a MediaStore row under Pictures/luvstar and
        // written through a file descriptor, not by path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            resolver = getContentResolver();
            Uri contentUri = MediaStore.Images.Media.getContentUri("external_primary");
            values = new ContentValues();
            values.put("_display_name", fileName + ".jpg");
            values.put("mime_type", "image/jpg");
            values.put("relative_path", Environment.DIRECTORY_PICTURES + "/luvstar");
            // is_pending = 1 hides the new row from other apps until the finally block sets it
            // back to 0 after writing.
            values.put("is_pending", Integer.valueOf(1));
            uri = resolver.insert(contentUri, values);
            try {
                descriptor = resolver.openFileDescriptor(uri, "w");
            } catch (FileNotFoundException e) {
                return new SaveResult("", null);
            }
            // Without a writable descriptor nothing can be saved, so the failure result (empty
            // path, null uri) is returned before any stream is opened.
            if (descriptor == null)
                return new SaveResult("", null);
        }

        // The path is built on every version; on Q and later it is not written to, but it is still
        // returned and used by the uploader as the multipart filename.
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String dirPath = String.format(Locale.KOREA, "%s/%s", picturesDir.getAbsolutePath(), "luvstar");
        String filePath = String.format(Locale.KOREA, "%s/%s.jpg", dirPath, fileName);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File dir = new File(dirPath);
            // mkdir creates only the luvstar level, so this relies on the public Pictures
            // directory already existing.
            if (!dir.exists())
                dir.mkdir();
        }

        OutputStream stream = null;
        boolean failed = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                stream = new FileOutputStream(descriptor.getFileDescriptor());
            } else {
                stream = new FileOutputStream(filePath);
            }
            // JPEG at quality 80; the stream target is the MediaStore descriptor on Q and later,
            // or the file at filePath before Q.
            photoBmp.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                resolver.update(uri, values, null, null);
        } catch (IOException e) {
            failed = true;
        } finally {
            // close the stream and clear the pending flag so the image becomes visible
            try {
                if (stream != null)
                    stream.close();
                if (descriptor != null)
                    descriptor.close();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.clear();
                    values.put("is_pending", Integer.valueOf(0));
                    resolver.update(uri, values, null, null);
                }
            } catch (IOException e) {
                failed = true;
            }
        }

        // Any IOException from writing or closing turns the whole result into the failure form,
        // even when the JPEG bytes were written.
        return failed ? new SaveResult("", null) : new SaveResult(filePath, uri);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DialogUtils.setupActivity(this);
        setContentView(R.layout.luvstar_activity_frame);

        // Saved state wins over the intent, so after recreation the parameters stored in
        // onSaveInstanceState are used rather than the original extras.
        intentParameters = savedInstanceState != null ? savedInstanceState.getParcelable("extra_camera_intent_parameters") : getIntent().getParcelableExtra("extra_camera_intent_parameters");

        ArrayList<FilterItemBase> items =  new ArrayList<>();
        // One FrameItem per LuvStarFrame, in the same order, so an adapter position is also an
        // index into frameList.frames.
        for (LuvStarFrame f : intentParameters.frameList.frames) {
            FilterItemBase i = new FrameItem();
            i.title = f.title;
            i.thumbnailUrl = f.images.thumbnail_url;
            items.add(i);
        }

        //Init recycler list view
        framesList = (RecyclerView) findViewById(R.id.frames);

        LinearLayoutManager framesLayoutManager = new LinearLayoutManager(this);
        // Horizontal strip of frame thumbnails starting at the first item.
        framesLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        framesLayoutManager.scrollToPosition(0);

        framesList.setLayoutManager(framesLayoutManager);
        framesList.setHasFixedSize(true);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.frame_thumbnail_list);
        // The list's entrance animation is forced to 500 ms whatever duration the animation
        // resource sets.
        animation.setDuration(500);
        framesList.setAnimation(animation);

        FrameAdapter adapter = new FrameAdapter(items);
        // The adapter reports selections back through this activity's onFilterSelected.
        adapter.listener = this;
        framesList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        LuvStarFrame frame = null;

        if (intentParameters != null && intentParameters.frameList != null && intentParameters.frameList.frames != null && !intentParameters.frameList.frames.isEmpty())
            frame = intentParameters.frameList.frames.get(0);

        filteredIv = (ImageView) findViewById(R.id.filtered_iv);

        ViewCompat.setTransitionName(filteredIv, "capture");

        // The captured photo is the image view's background, so the frame drawn into frameIv sits
        // on top of it inside frameLayout.
        BitmapDrawable bitmap = new BitmapDrawable(getResources(), intentParameters.photo);
        filteredIv.setBackground(bitmap);

        frameLayout = (RelativeLayout) findViewById(R.id.frame_rl);
        frameLayout.setOnTouchListener(new FrameTouchListener(this, this));

        frameIv = (ImageView) findViewById(R.id.frame_iv);

        // The first frame is shown before the user picks one.
        loadFrameImage(0);

        backButtonIv = (ImageView) findViewById(R.id.back_btn_iv);
        backButtonIv.setOnClickListener(new BackClickListener(this));

        completeButtonTv = (TextView) findViewById(R.id.complete_btn_tv);
        completeButtonTv.setOnClickListener(this);

        // scale the layout from a 1080px wide design
        Point screenSize = DialogUtils.getScreenSize(this);
        // Sizes follow a 1080 px wide design where the frame area is 1220 px tall; on a 720 px
        // wide screen this gives 720 / 1080 * 1220 = 813 px.
        int outHeight = (int) ((screenSize.x / 1080.0f) * 1220.0f);
        DialogUtils.setViewHeight(frameLayout, outHeight);

        ViewGroup.LayoutParams layoutParams = filteredIv.getLayoutParams();
        // The photo area scales the same way from 1002 x 1001 design pixels, e.g. 668 x 667 on a
        // 720 px wide screen.
        layoutParams.width = (int) (screenSize.x / 1080.0f * 1002.0f);
        layoutParams.height = (int) (screenSize.x / 1080.0f * 1001.0f);
        filteredIv.setLayoutParams(layoutParams);
        filteredIv.requestLayout();
    }

    @Override
    public final void onFilterSelected(FilterItemBase item, int position, boolean isInitial) {
        // The position is used directly as the frame index, which holds because items were built
        // from frames in order.
        loadFrameImage(position);
    }

    public final void loadFrameImage(int id) {
        try {
            // A bad index or missing frame list ends up in the catch and is only logged; a frame
            // without images loads a null url.
            LuvStarFrame f = intentParameters.frameList.frames.get(id);
            ImageLoader.load(frameIv, f != null && f.images != null ? f.images.frame_url : null);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the parameters under the same key onCreate reads, so they survive recreation.
        outState.putParcelable("extra_camera_intent_parameters", intentParameters);
    }

    /**
     * Runs the upload and achievement request off the UI thread, shows a blocking progress dialog
     * meanwhile, and hands the server's result to onPostExecute.
     */
    public final class PhotoUploadTask extends BackgroundTask<CameraParams, Void, String> {
        public final String filePath;
        public final Uri fileUri;
        public final Activity activity;
        public ProgressDialog progressDialog;
        /**
         * Created with zero permits, so acquire in doInBackground blocks until another thread
         * calls release.
         */
        public final Semaphore uploadSemaphore;
        /**
         * Public file url returned by uploadPhoto; stays null when the upload throws, which skips
         * the achievement request.
         */
        public String uploadedUrl;
        /**
         * Read by doInBackground only after the semaphore is acquired; an empty or null value is
         * treated as failure in onPostExecute.
         */
        public String result;

        public PhotoUploadTask(Activity activity, String filePath, Uri fileUri) {
            this.activity = activity;
            uploadSemaphore = new Semaphore(0);
            this.filePath = filePath;
            this.fileUri = fileUri;
            result = null;
        }

        @Override
        public final void onPreExecute() {

            // Non-cancelable, indeterminate dialog, so the user cannot leave while the upload
            // runs.
            progressDialog = ProgressDialog.show(FrameActivity.this, "", getString(R.string.luvstar_photo_upload_message), true);
            progressDialog.setCancelable(false);
        }

        @Override
        public final String doInBackground(CameraParams... params) {
            CameraParams parameters = params[0];

            try {
                // Upload errors are only logged; uploadedUrl then stays null and doInBackground
                // returns null, which onPostExecute shows as an error.
                uploadedUrl = uploadPhoto();
            } catch (Exception e) {
                Logger.error(e);
            }

            String response = null;
            String photoUrl = uploadedUrl;
            if (!TextUtils.isEmpty(photoUrl)) {
                // Names are passed through JSONObject.quote, which supplies their quotes and
                // escapes them, so those two placeholders have no quotes in the template; %f
                // prints six decimals, and a missing location is sent as 0.000000.
                String json = String.format(Locale.KOREA, "{\"mission_id\":\"%s\",\"person_id\":\"%s\",\"person_name\":%s,\"group_id\":\"%s\",\"group_name\":%s,\"program_id\":\"%s\",\"event_id\":\"%s\",\"location_latitude\":%f,\"location_longitude\":%f,\"photo_url\":\"%s\"}",
                        emptyIfNull(parameters.mission.id),
                        emptyIfNull(parameters.mission.person.id),
                        JSONObject.quote(emptyIfNull(parameters.mission.person.name)),
                        emptyIfNull(parameters.mission.person.group.id),
                        JSONObject.quote(emptyIfNull(parameters.mission.person.group.name)),
                        emptyIfNull(parameters.mission.program.id),
                        emptyIfNull(parameters.missionInformation != null ? parameters.missionInformation.event_id : null),
                        parameters.location != null ? parameters.location.getLatitude() : 0.0,
                        parameters.location != null ? parameters.location.getLongitude() : 0.0,
                        emptyIfNull(photoUrl));

                // HS256-signed JWT carrying the achievement data
                String jwt = "";
                // Header and payload are Base64url without padding or line breaks, as JWT segments
                // require.
                String header = Base64.encodeToString("{\"typ\":\"JWT\",\"alg\":\"HS256\"}".getBytes(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                String payload = Base64.encodeToString(json.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);

                String value = String.format("%s.%s", header, payload);
                Mac sha256_HMAC;

                try {
                    sha256_HMAC = Mac.getInstance("HmacSHA256");
                    SecretKeySpec secret_key = new SecretKeySpec("YOUR_JWT_SECRET".getBytes("UTF-8"), "HmacSHA256");

                    sha256_HMAC.init(secret_key);

                    // The signature is HMAC-SHA256 over the UTF-8 bytes of "header.payload",
                    // encoded the same way and appended as the third segment.
                    String signature = Base64.encodeToString(sha256_HMAC.doFinal(value.getBytes("UTF-8")), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                    jwt = String.format("%s.%s", value, signature);
                } catch (NoSuchAlgorithmException | UnsupportedEncodingException | InvalidKeyException e) {
                    Logger.error(e);
                }

                HashMap<String, String> param = new HashMap<>();
                // The whole token goes in a single form field named value.
                param.put("value", jwt);

                (new RBARequest.Builder())
                        .setURL(MetaData.Api.url(MetaData.Api.Type.ACHIEVEMENT, null))
                        .setTag(MetaData.Api.url(MetaData.Api.Type.ACHIEVEMENT, null))
                        .setShouldCache(false)
                        .setMethod(1)
                        .setParams(param)
                        .setListener(new AchievementListener(this))
                        .request(FrameActivity.this, RequestManager.getInstance());

                try {
                    // Blocks this background thread until the achievement listener side releases a
                    // permit; an interrupt is logged and the current result is used as is.
                    uploadSemaphore.acquire();
                } catch (InterruptedException e) {
                    Logger.error(e);
                }

                response = this.result;
            }

            return response;
        }

        @Override
        public final void onPostExecute(String result) {
            progressDialog.dismiss();

            // An empty result covers both a failed upload and a failed achievement request; the
            // buttons are unlocked so the user can retry.
            if (TextUtils.isEmpty(result)) {
                androidx.appcompat.app.AlertDialog.Builder builder = DialogUtils.showAlertDialog(activity,
                        getString(R.string.title_notice_common),
                        getString(R.string.luvstar_message_photo_error),
                        new DismissListener());
                builder.setCancelable(false);
                builder.show();

                // Clearing the tags lets the next tap on complete pass the lock check in onClick.
                backButtonIv.setTag("");
                completeButtonTv.setTag("");
            } else {
                // Announces the completed mission and person so other app components can react.
                FrameActivity.this.sendBroadcast(new Intent("kr.co.raltalin.videoplayer.luvstar.action.MISSION_COMPLETE").putExtra("missionId", intentParameters.mission.id).putExtra("personId", intentParameters.mission.person.id));

                String personId = intentParameters.mission.person.id;

                try {
                    if (LoginManager.getInstance().isLoggedIn()) {
                        // Pending ids are kept per logged-in user under a key that ends with the
                        // trimmed user id, in the private config preferences.
                        String key = "unchecked_complete_person_ids_".concat(LoginManager.getInstance().getUserId().trim());
                        SharedPreferences pref = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
                        String ids = pref.getString(key, "");

                        // Ids are stored as "a;b;" with a trailing separator; prefixing ";" lets
                        // the first entry match too. With ids "12;34;", person "34" is found and
                        // skipped, while "3" does not match ";3;" and is appended.
                        if(!(";" + ids).contains(";" + personId + ";")) {
                            ids += personId + ";";

                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString(key, ids);
                            // commit writes synchronously on the UI thread before the result
                            // screen opens.
                            editor.commit();
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }

                // The result screen gets the mission data, the uploaded image url and the
                // achievement response as successUrl.
                MissionViewParameters parameters = new MissionViewParameters();
                parameters.type = "achievement";
                parameters.mission = intentParameters.mission;
                parameters.extra = intentParameters.extra;
                parameters.location = intentParameters.location;
                parameters.imageUrl = uploadedUrl;
                parameters.successUrl = result;

                Intent intent = new Intent(FrameActivity.this, MissionResultActivity.class);
                intent.putExtra("extra_mission_view_parameters", parameters);
                ContextCompat.startActivity(FrameActivity.this, intent, null);
                overridePendingTransition(0, 0);
                finish();
            }
        }

        @Override
        public final void onCancelled() {
        }

        /**
         * Sends the saved JPEG as multipart part file1 after the text fields, requires HTTP 200
         * and a JSON code of "200", and returns the body's fileUrl; any failure is thrown to the
         * caller.
         */
        public final String uploadPhoto() throws Exception {
            Logger.debug(">> PhotoUploader.run()");
            HashMap<String, String> header = new HashMap<>();
            header.put("referer", "http://www.broadcaster.example");

            String response = "";
            MultipartRequest request = new MultipartRequest(MetaData.Api.url(MetaData.Api.Type.PHOTO_UPLOAD, null), header);
            // Form fields go out before the file part, since MultipartRequest writes them to the
            // stream as they are added.
            request.addField("returnType", "json");
            request.addField("bucket", "photohub.example/image");
            request.addField("s3_domain", "http://image.photohub.example");

            PrintWriter writer = request.writer;
            OutputStream outputStream = request.outputStream;
            String boundary = request.boundary;

            // On Q and later the JPEG is read through the MediaStore uri, because the file path is
            // not used for writing there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ParcelFileDescriptor parcelDescriptor = null;
                FileDescriptor descriptor = null;
                try {
                    parcelDescriptor = activity.getContentResolver().openFileDescriptor(fileUri, "r");
                    descriptor = parcelDescriptor.getFileDescriptor();
                } catch (Exception e) {
                    // a missing descriptor is reported below
                }
                // A null uri or a failed open both end here, so the upload is aborted before any
                // part header is written.
                if (descriptor == null)
                    throw new FileNotFoundException("File descriptor error.");

                writer.append("--" + boundary).append("\r\n");
                // In this branch the filename attribute carries the full path, while the pre-Q
                // branch sends only the file name.
                writer.append("Content-Disposition: form-data; name=\"file1\"; filename=\"" + filePath + "\"").append("\r\n");
                writer.append("Content-Type: " + URLConnection.guessContentTypeFromName(filePath)).append("\r\n");
                writer.append("Content-Transfer-Encoding: binary").append("\r\n");
                writer.append("\r\n");
                // The writer is flushed before raw bytes go to the underlying stream, so headers
                // and body stay in order.
                writer.flush();

                FileInputStream input = new FileInputStream(descriptor);
                try {
                    byte[] buffer = new byte[4096];
                    int read;
                    // Copies the file in 4 KB chunks straight to the connection stream.
                    while ((read = input.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, read);
                    }
                    outputStream.flush();
                } finally {
                    input.close();
                    // Closing the parcel descriptor after the input stream releases the MediaStore
                    // file opened for reading.
                    parcelDescriptor.close();
                }

                writer.append("\r\n");
                writer.flush();
            } else {
                File file = new File(filePath);
                String name = file.getName();

                writer.append("--" + boundary).append("\r\n");
                writer.append("Content-Disposition: form-data; name=\"file1\"; filename=\"" + name + "\"").append("\r\n");
                writer.append("Content-Type: " + URLConnection.guessContentTypeFromName(name)).append("\r\n");
                writer.append("Content-Transfer-Encoding: binary").append("\r\n");
                writer.append("\r\n");
                writer.flush();

                FileInputStream input = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, read);
                    }
                    outputStream.flush();
                } finally {
                    input.close();
                }

                writer.append("\r\n");
                writer.flush();
            }

            // Ends the multipart body with the closing boundary "--boundary--"; closing the writer
            // finishes the request body.
            writer.append("\r\n").flush();
            writer.append("--" + boundary + "--").append("\r\n");
            writer.close();

            HttpURLConnection connection = request.connection;
            // Only 200 counts as success; any other status throws with the code in the message.
            int responseCode = connection.getResponseCode();
            if (responseCode != 200)
                throw new IOException("server error status : " + responseCode);

            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators, which is fine for JSON but drops line
                // breaks.
                response = response + line;
            }
            reader.close();
            connection.disconnect();

            Logger.debug("++ response : " + response);

            JSONObject json = new JSONObject(response);

            // The body's own code field must also be "200"; otherwise its message becomes the
            // exception text.
            if (!json.getString("code").equals("200"))
                throw new Exception(json.getString("message"));

            return json.getString("fileUrl");
        }

        /**
         * Turns both null and "" into "", so missing ids are sent as empty strings rather than the
         * text null.
         */
        public static String emptyIfNull(String value) {
            return TextUtils.isEmpty(value) ? "" : value;
        }
    }

    /**
     * Outcome of savePhoto: an empty path with a null uri marks failure, otherwise the path and,
     * on Q and later, the MediaStore uri.
     */
    public final class SaveResult {
        public final String filePath;
        public final Uri fileUri;

        public SaveResult(String filePath, Uri fileUri) {
            this.filePath = filePath;
            this.fileUri = fileUri;
        }
    }
}
