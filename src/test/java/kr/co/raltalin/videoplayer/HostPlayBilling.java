/*
 * Stands in for the Play Billing client under Robolectric by intercepting
 * BillingClient.Builder.build() and returning an in-process client. That client answers every call
 * synchronously on the caller's thread. Two static switches, which tests flip, choose how a
 * purchase sheet ends, and a static map holds the purchases made while paid until they are
 * consumed. Product details, user-choice details and purchases are built from JSON. The library
 * types with non-public constructors are reached through reflection.
 */
package kr.co.raltalin.videoplayer;

import android.app.Activity;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.UserChoiceBillingListener;
import com.android.billingclient.api.UserChoiceDetails;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The host's Google Play billing service, which the Play Store app gives a phone and Robolectric
 * does not have: the Play Billing library's builder hands the app this client in place of the one
 * that binds to the Play Store (whose bytecode Robolectric can't instrument). It connects, knows
 * each product the app asks for (at one placeholder price), holds no purchases, and its purchase
 * sheet ends unpaid (the user leaves it: USER_CANCELED). Only a test's own call to
 * {@link #setPaid} makes the sheet end paid, with a purchase of the product that stays held until
 * it is consumed. Where the app enables user choice billing, a test's own call to
 * {@link #setUserChoice} has the user pick the app's own payment in the sheet instead (nothing is
 * paid to the Play Store). The library's other features are not supported. Registered in
 * robolectric.properties.
 */
@Implements(BillingClient.Builder.class)
public class HostPlayBilling {
    /**
     * Static and volatile, so a value set by a test on one thread is seen by every client built
     * afterwards and by callbacks on other threads; it stays set until the test resets it.
     */
    private static volatile boolean paid;
    /**
     * Checked before paid in launchBillingFlow, so when both are set and the app gave a user
     * choice listener, the sheet ends in the app's own payment and nothing is held.
     */
    private static volatile boolean userChoice;
    /**
     * Each held purchase maps to the product type it was bought as, which queryPurchasesAsync
     * filters on; insertion order is kept so queries return purchases oldest first. Being static,
     * it outlives any single client and is guarded by synchronizing on the map itself.
     */
    private static final Map<Purchase, String> held = new LinkedHashMap<>();
    /**
     * The real builder being built, from which build() copies the listeners the app registered.
     */
    @RealObject BillingClient.Builder builder;

    /** For tests only: the purchase sheet ends paid, or unpaid again. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** For tests only: in the purchase sheet the user picks the app's own payment, or not. */
    public static void setUserChoice(boolean picksTheAppsPayment) {
        userChoice = picksTheAppsPayment;
    }

    @Implementation
    protected BillingClient build() {
        // Scans every declared field of the builder and keeps any whose type is exactly one of the
        // two listener interfaces; if two fields share a type, the later one in the scan wins.
        PurchasesUpdatedListener purchases = null;
        UserChoiceBillingListener choice = null;
        try {
            for (Field field : BillingClient.Builder.class.getDeclaredFields()) {
                field.setAccessible(true);
                if (field.getType() == PurchasesUpdatedListener.class) purchases = (PurchasesUpdatedListener) field.get(builder);
                if (field.getType() == UserChoiceBillingListener.class) choice = (UserChoiceBillingListener) field.get(builder);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Without a purchases listener no purchase outcome could be delivered, so building fails
        // at once rather than at the first purchase.
        if (purchases == null) throw new IllegalStateException("The builder has no purchases listener");
        // choice may be null; launchBillingFlow then ignores the user-choice switch.
        return new PlayStore(purchases, choice);
    }

    /**
     * Builds a result carrying only a response code.
     */
    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /**
     * Holds the two listeners for its lifetime and a connection flag that no call other than
     * startConnection and endConnection changes.
     */
    private static final class PlayStore extends BillingClient {
        private final PurchasesUpdatedListener listener;
        private final UserChoiceBillingListener choice;
        private boolean connected;

        PlayStore(PurchasesUpdatedListener listener, UserChoiceBillingListener choice) {
            this.listener = listener;
            this.choice = choice;
        }

        @Override
        public void startConnection(BillingClientStateListener stateListener) {
            // The flag is set before the listener runs, so isReady() already returns true inside
            // onBillingSetupFinished.
            connected = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        }

        @Override
        public boolean isReady() {
            return connected;
        }

        @Override
        public int getConnectionState() {
            return connected ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
        }

        @Override
        public void endConnection() {
            connected = false;
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
            List<ProductDetails> found = new ArrayList<>();
            // Answers with one details object per product asked for, in the order asked, each at
            // the same price; no product is ever reported as unknown.
            for (Object product : params.zza()) {
                QueryProductDetailsParams.Product asked = (QueryProductDetailsParams.Product) product;
                found.add(details(asked.zza(), asked.zzb()));
            }
            detailsListener.onProductDetailsResponse(result(BillingResponseCode.OK), found);
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            // Only the first product of the flow params is used; an empty product list makes
            // get(0) throw.
            ProductDetails product = ((BillingFlowParams.ProductDetailsParams) params.zzh().get(0)).zza();
            if (userChoice && choice != null) {
                choice.userSelectedAlternativeBilling(choice(product));
            } else if (!paid) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
            } else {
                // Paid: the purchase is stored before the listener runs, so a queryPurchasesAsync
                // made from inside onPurchasesUpdated already finds it.
                Purchase purchase = purchase(activity.getPackageName(), product.getProductId());
                synchronized (held) {
                    held.put(purchase, product.getProductType());
                }
                listener.onPurchasesUpdated(result(BillingResponseCode.OK), List.of(purchase));
            }
            // The outcome has already been delivered through a listener by this point; the
            // returned OK only reports that the sheet launched.
            return result(BillingResponseCode.OK);
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
            // Copies matching purchases under the lock and calls the listener after releasing it,
            // so a listener that consumes or queries again does not run inside the lock.
            List<Purchase> found = new ArrayList<>();
            synchronized (held) {
                held.forEach((purchase, type) -> {
                    if (type.equals(params.zza())) found.add(purchase);
                });
            }
            purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), found);
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
            // Reports OK without touching the held map; the stored purchase JSON keeps
            // acknowledged false.
            ackListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
            synchronized (held) {
                // Removes every held purchase with the given token. Two purchases made in the same
                // millisecond share a token and are consumed together; an unknown token removes
                // nothing and still reports OK.
                held.keySet().removeIf(purchase -> purchase.getPurchaseToken().equals(params.getPurchaseToken()));
            }
            consumeListener.onConsumeResponse(result(BillingResponseCode.OK), params.getPurchaseToken());
        }

        // Not supported by this Play Store

        @Override
        public BillingResult isFeatureSupported(String feature) {
            // Every feature check reports not supported, so an app that checks first never reaches
            // the calls below.
            return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }

        @Override
        public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener l) {
            return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }

        @Override
        public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener l) {
            return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }

        @Override
        public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener l) {
            return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }

        @Override
        public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) {
            l.onAlternativeBillingOnlyTokenResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null);
        }

        @Override
        public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) {
            l.onExternalOfferReportingDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null);
        }

        @Override
        public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener l) {
            l.onBillingConfigResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null);
        }

        @Override
        public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) {
            l.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED));
        }

        @Override
        public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) {
            l.onExternalOfferAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED));
        }

        @Override
        public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener l) {
            l.onPurchaseHistoryResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null);
        }

        @Override
        public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) {
            l.onPurchaseHistoryResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null);
        }

        @Override
        public void queryPurchasesAsync(String type, PurchasesResponseListener l) {
            // The string overload builds params and delegates, so both query forms share the same
            // filtering and lock.
            queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(), l);
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
            l.onSkuDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null);
        }
    }

    /**
     * Turns an id and type into ProductDetails by building the JSON the library parses and passing
     * it to the library's non-public String constructor; any reflection or JSON failure becomes an
     * IllegalStateException.
     */
    private static ProductDetails details(String id, String type) {
        try {
            // 1000000000 micros is 1,000 units, matching the formatted "₩1,000"; the same price
            // object serves both branches below.
            JSONObject price = new JSONObject().put("priceAmountMicros", 1000000000L).put("priceCurrencyCode", "KRW")
                    .put("formattedPrice", "₩1,000");
            JSONObject json = new JSONObject().put("productId", id).put("type", type).put("title", id).put("name", id)
                    .put("description", "");
            // For "subs", details("pass_1m", "subs") gives one offer with basePlanId "monthly",
            // offer token "offer-pass_1m" and one monthly pricing phase. This put adds
            // billingPeriod and recurrenceMode to the shared price object. Any other type gets the
            // plain price as its one-time offer.
            if (type.equals(BillingClient.ProductType.SUBS)) {
                json.put("subscriptionOfferDetails", new JSONArray().put(new JSONObject().put("basePlanId", "monthly")
                        .put("offerIdToken", "offer-" + id).put("pricingPhases", new JSONArray()
                                .put(price.put("billingPeriod", "P1M").put("recurrenceMode", 1)))));
            } else {
                json.put("oneTimePurchaseOfferDetails", price);
            }
            // Reflection is needed because the String constructor is not public; setAccessible
            // must come before newInstance.
            Constructor<ProductDetails> constructor = ProductDetails.class.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
            return constructor.newInstance(json.toString());
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds what the user choice listener receives when the user picks the app's own payment,
     * again through a non-public String constructor.
     */
    private static UserChoiceDetails choice(ProductDetails product) {
        try {
            Constructor<UserChoiceDetails> constructor = UserChoiceDetails.class.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
            // The external transaction token is "host-choice-" plus the product id; for pass_1m
            // that is "host-choice-pass_1m", the value BillingJobTest expects the payment page to
            // get as gtt.
            return constructor.newInstance(new JSONObject().put("externalTransactionToken", "host-choice-" + product.getProductId())
                    .put("products", new JSONArray().put(new JSONObject().put("productId", product.getProductId())
                            .put("productType", product.getProductType()))).toString());
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds a purchase for one product in the app's package, with quantity 1, unacknowledged, and
     * an empty signature passed to Purchase's public constructor.
     */
    private static Purchase purchase(String packageName, String productId) {
        try {
            // The current time makes both ids: with now = 1234 the order id is "GPA.host-1234" and
            // the token "host-token-1234". Purchases in the same millisecond therefore get the
            // same token.
            long now = System.currentTimeMillis();
            return new Purchase(new JSONObject().put("orderId", "GPA.host-" + now).put("packageName", packageName)
                    .put("productId", productId).put("purchaseTime", now).put("purchaseState", 0)
                    .put("purchaseToken", "host-token-" + now).put("quantity", 1).put("acknowledged", false).toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
