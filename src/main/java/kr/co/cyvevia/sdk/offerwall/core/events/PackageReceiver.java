/*
 * Each added or removed broadcast is first appended to a static list, then its package name is
 * looked up in the pointclick table through the shared ApiHolder DAO. Lookups and the delete run
 * as raw SQL with the package name as a bound argument. For an added package the action depends on
 * the stored action_type.
 */
package kr.co.cyvevia.sdk.offerwall.core.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.widget.Toast;

import com.google.android.gms.internal.ads.a2;

import java.util.ArrayList;
import java.util.List;

import kr.co.cyvevia.sdk.offerwall.core.consts.PARAM_ACTION_KIND;
import kr.co.cyvevia.sdk.offerwall.core.consts.PARAM_AD_KIND;
import kr.co.cyvevia.sdk.offerwall.core.consts.PARAM_OS_KIND;
import kr.co.cyvevia.sdk.offerwall.core.consts.REQUEST_KIND;
import kr.co.cyvevia.sdk.offerwall.core.models.PartnerInfo;
import kr.co.cyvevia.sdk.offerwall.ui.activities.PointClickOfferwallMainActivity;
import kr.co.raltalin.videoplayer.R;

import api.ApiHolder;

import database.PartnerDao;

/**
 * Handles package install and removal broadcasts for packages listed in the pointclick table. An
 * install that is not part of an update confirms CPI participation or launches the app for CPE. A
 * removal that is not part of an update deletes the package's row.
 */
public class PackageReceiver extends BroadcastReceiver {

    /**
     * Shared by all receiver instances and appended to on each added or removed broadcast, before
     * the own-package, table and update filters; other actions are not recorded.
     */
    public static List<Intent> receivedIntentList = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {

        // Creates the shared ApiHolder from this context if none exists yet; this runs before
        // ApiHolder.partnerDao is read in either branch.
        if (ApiHolder.instance == null) {

            ApiHolder.instance = new ApiHolder(context);
        }

        // Package broadcasts carry a package: URI whose scheme-specific part is the bare package
        // name, e.g. package:com.example.app gives com.example.app.
        String pkgname = intent.getData().getSchemeSpecificPart();
        String action = intent.getAction();
        a2.n(PackageReceiver.this.getClass().getSimpleName() + " :: onReceive : intent="+intent+", package_name="+pkgname+", action="+action);

        if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {

            receivedIntentList.add(intent);

            if( pkgname.equals(context.getApplicationContext().getPackageName()) ){
                // ignore this app's own package
                return;
            }

            PartnerDao partnerDao = ApiHolder.partnerDao;
            a2.n(PartnerDao.class.getSimpleName().concat(" :: getPartnerInfo"));

            PartnerInfo item = null;
            Cursor cursor = null;
            try {
                // Only the first matching row is used. Columns map by position to build: p_id to
                // placementUid, p_key to pickerUid, a_id to adId; isPartner true keeps p_key as
                // stored instead of Base64-encoding it.
                cursor = partnerDao.getDatabase().rawQuery("SELECT p_id, p_key, a_id, package_name, action_type FROM pointclick WHERE package_name = ?", new String[]{pkgname});
                if (cursor != null && cursor.moveToFirst()) {
                    item = new PartnerInfo.Builder().build(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), true);
                }
            } catch (Exception e) {
                // A query or build failure is only reported here; item stays null and the method
                // returns below.
                a2.m(PartnerDao.class.getSimpleName() + " :: getPointClickItem : " + e.getMessage(), e);
                e.printStackTrace();
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }

            // An update re-adds a package whose row was kept; it is not a new install.
            if( item == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false) ){
                return;
            }

            a2.n(PackageReceiver.this.getClass().getSimpleName() + " :: onReceive : intent="+intent+", package_name="+pkgname+", action="+action+", item="+item+", item.action_type="+item.actionType);

            // action_type is matched case-insensitively against each ad kind's action string; a
            // value matching neither CPI nor CPE does nothing.
            if( item.actionType.equalsIgnoreCase(PARAM_AD_KIND.CPI.getActionKind())) {
                // Sends a CPI confirm-action request with the stored picker uid and ad id.
                PointClickOfferwallMainActivity.requestAdJoin(context, REQUEST_KIND.getRequestKind(PARAM_AD_KIND.CPI, PARAM_OS_KIND.AOS, PARAM_ACTION_KIND.CONFIRM_ACTION), item.pickerUid, item.adId);
            } else if( item.actionType.equalsIgnoreCase(PARAM_AD_KIND.CPE.getActionKind())) {
                Toast toast = Toast.makeText(context, context.getString(R.string.allready_app_installed_start3sec), Toast.LENGTH_SHORT);
                toast.show();

                // getLaunchIntentForPackage returns null when the package has no launcher entry,
                // and then only the toast is shown.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(item.packageName); // 다른앱 실행
                if (launchIntent != null) {
                    context.startActivity(launchIntent);
                }
            }

        } else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {

            receivedIntentList.add(intent);

            PartnerDao partnerDao = ApiHolder.partnerDao;
            a2.n(PartnerDao.class.getSimpleName().concat(" :: existsPackage"));

            boolean isExist;
            Cursor cursor = null;
            try {
                // Unlike the added branch, this query has no catch, so a database exception leaves
                // onReceive; the finally still closes the cursor.
                cursor = partnerDao.getDatabase().rawQuery("SELECT package_name FROM pointclick WHERE package_name = ?", new String[]{pkgname});
                isExist = cursor != null && cursor.moveToFirst();
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }

            // The row is deleted only if it exists and the package is not being replaced. A failed
            // delete is not rethrown.
            if (isExist && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                a2.n(PackageReceiver.this.getClass().getSimpleName() + " :: onReceive : intent="+intent+", package_name="+pkgname+", action="+action);

                PartnerDao deleteDao = ApiHolder.partnerDao;
                a2.n(PartnerDao.class.getSimpleName().concat(" :: deletePackage"));
                try {
                    deleteDao.getDatabase().execSQL("DELETE FROM pointclick WHERE package_name = ?", new Object[]{pkgname});
                } catch (SQLException e) {
                    a2.m(PartnerDao.class.getSimpleName() + " :: deletePackage : " + e.getMessage(), e);
                }
            }
        }
    }
}
