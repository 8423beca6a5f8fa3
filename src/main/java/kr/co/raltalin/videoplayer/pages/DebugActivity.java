/*
 * Debug menu: a list of five fixed entries whose taps toggle logging, show or share the decrypted
 * push token, or load the advertising ID. Loading the advertising ID runs an AdIdLoadTask on a new
 * thread and hands the result to a show or share callback. The adapter's first row reflects
 * Logger.silent, so the click handler refreshes the list after flipping it.
 */
package kr.co.raltalin.videoplayer.pages;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import logging.Logger;

import java.lang.ref.WeakReference;

import kr.co.raltalin.library.common.utility.CryptorUtil;
import kr.co.raltalin.videoplayer.R;

import ui.OkClickListener;

import util.AlertDialogHelper;
import util.LoginStateHelper;

public class DebugActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Weak self-reference handed out by getActivity; it is set in onCreate and also created lazily
     * if still null.
     */
    public WeakReference<DebugActivity> activityRef;

    public interface ResultCallback {
        /**
         * Receives the loaded advertising ID info.
         */
        void onResult(AdvertisingIdClient.Info result);
    }
    public interface TextCallback {
        void onResult(String result);
    }

    public final class DebugAdapter extends BaseAdapter {

        /**
         * Row order matters: onItemClick dispatches on the position, so reordering these strings
         * changes which action a row runs.
         */
        public final String[] items = {
                "로그보기",
                "푸시토큰 보기",
                "푸시토큰 공유",
                "Google AD ID 보기",
                "Google AD ID 공유",
        };

        public final class ViewHolder {
            public TextView textView;
        }

        @Override
        public final int getCount() {
            return items.length;
        }

        @Override
        public final Object getItem(int position) {
            return items[position];
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated only when there is none to reuse; a recycled view keeps
            // the ViewHolder stored in its tag.
            if(convertView == null) {
                try {

                    convertView = View.inflate(getActivity(), android.R.layout.simple_list_item_1, null);

                    ViewHolder holder = new ViewHolder();
                    holder.textView = convertView.findViewById(android.R.id.text1);

                    convertView.setTag(holder);
                }
                catch(Exception e) {
                    Logger.error(e);
                }
            }

            try {

                ViewHolder holder = (ViewHolder)convertView.getTag();

                if(position == 0) {

                    // The label shows whether logging is on: "YES" when Logger.silent is false.
                    String display = Logger.silent ? "NO" : "YES";
                    holder.textView.setText(items[position] + ": " + display);

                }
                else {

                    holder.textView.setText(items[position]);

                }
            }
            catch(Exception e) {
                Logger.error(e);
            }

            return convertView;
        }
    }

    public static final int NO_VALUE = 0;

    public ListView debugList;
    public DebugAdapter adapter;

    /**
     * 액티비티 참조를 반환합니다.
     *@return WeakReference로 보유하고 있는 현재 액티비티의 참조
     */
    public final DebugActivity getActivity() {
        // Creates the reference on demand, so calls made before onCreate still get this activity
        // back.
        if(this.activityRef == null) {
            this.activityRef = new WeakReference<DebugActivity>(this);
        }
        return this.activityRef.get();
    }

    /**
     * 푸시 토큰을 공유합니다.
     */
    public final void shareToken() {
        // 토큰 확인
        final String base64 = LoginStateHelper.getPushToken(getActivity());
        // The push token is stored encrypted, so it is decrypted before it is logged or shared.
        final String token = CryptorUtil.decrypt(getActivity(), base64);

        Logger.debugFormat("++ token: [%s]", token);
        // An empty or null decrypted token shows a toast instead of opening the share chooser.
        if(!TextUtils.isEmpty(token)) {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, token);
            intent.setType("text/plain");

            startActivity(Intent.createChooser(intent, "푸시토큰 공유하기"));

        } else {

            Toast.makeText(getActivity(), "등록한 푸시토큰이 없습니다.", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);

        try {

            // The reference is set before the adapter is made, so getView's getActivity call
            // inflates with this activity.
            this.activityRef = new WeakReference<DebugActivity>(this);

            this.debugList = findViewById(R.id.debug_list);
            this.debugList.setAdapter(this.adapter = new DebugAdapter());
            this.debugList.setOnItemClickListener(this);

        } catch(Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {

            if(position == 0) {

                // toggle
                if(Logger.silent) {
                    // When logging is turned back on, the tag is reset before the flag flips so
                    // the next log lines use it.
                    Logger.tag = "demo-player-smartphone";
                }
                Logger.silent = !Logger.silent;
                // Refreshes row 0 so its YES/NO label matches the new flag.
                adapter.notifyDataSetChanged();
            }
            else if(position == 1) {

                // 토큰 확인
                final String base64 = LoginStateHelper.getPushToken(getActivity());
                final String token = CryptorUtil.decrypt(getActivity(), base64);

                AlertDialog.Builder alert = AlertDialogHelper.newBuilder(getActivity(), "푸시토큰", token);
                alert.setPositiveButton(R.string.str_ok, new OkClickListener());
                alert.show();
            }
            else if(position == 2) {

                shareToken();
            }
            else if(position == 3) {

                AdIdShowCallback callback = new AdIdShowCallback(this);
                // The advertising ID lookup runs on a separate thread; AdIdLoadTask gets this
                // activity and the callback that shows the result.
                new Thread(new AdIdLoadTask(this, callback)).start();

            }
            else if(position == 4) {

                AdIdShareCallback callback = new AdIdShareCallback(this);
                new Thread(new AdIdLoadTask(this, callback)).start();

            }

        } catch(Exception e) {
            Logger.error(e);
        }
    }
}
