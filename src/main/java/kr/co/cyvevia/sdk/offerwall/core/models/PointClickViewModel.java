/*
 * Builds offerwall server requests for the view layer and hands back a LiveData for each one. Each
 * public method creates a fresh MutableLiveData, returns it untouched if both the REQUEST_KIND and
 * one key argument are null, and otherwise switches on the kind to pick a Retrofit call from
 * ApiHolder.api with the kind's page, action and OS names plus the caller's values. A built call
 * goes with that LiveData to the shared PointClickAdInfoRepo, and any exception thrown along the
 * way is caught. A kind that a method's switch does not list builds no call, so the returned
 * LiveData gets no value from this class.
 */
package kr.co.cyvevia.sdk.offerwall.core.models;

import api.PointClickApi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import repo.PointClickAdInfoRepo;

import com.google.android.gms.internal.ads.a2;

import kr.co.cyvevia.sdk.offerwall.core.consts.PARAM_AD_KIND;
import kr.co.cyvevia.sdk.offerwall.core.consts.REQUEST_KIND;

import retrofit2.Response;

import api.ApiHolder;

import call.BaseCall;

/**
 * Keeps no per-request state: every method makes its own MutableLiveData, so results of separate
 * calls never share a holder, and the repository field is the only thing the methods have in
 * common.
 */
public class PointClickViewModel extends ViewModel {
    /**
     * Read from PointClickAdInfoRepo.getInstance() once, when the view model is built; every
     * request method copies this reference into a local first, and the field is public, so
     * whatever it holds at call time is the repository that receives the call.
     */
    public PointClickAdInfoRepo pointClickAdInfoRepo = PointClickAdInfoRepo.getInstance();

    /**
     * Takes no arguments, which lets the default ViewModel factory create this class without a
     * custom factory.
     */
    public PointClickViewModel() {

    }

    /**
     * Picks one of two endpoints: the two "all" kinds go to getAdListAll with a fixed "1.0" in the
     * design-version slot, while participate, shopping and per-type kinds go to getAdList with the
     * caller's designVer. Values for mediaIdxSub and params are not placed in either call.
     */
    public LiveData<JsonResult> getAdList(@Nullable REQUEST_KIND requestKind, @NonNull String designVer, @Nullable String mediaIdx, @Nullable String mediaIdxSub, @Nullable String appVerName, @Nullable String params) {
        PointClickAdInfoRepo repo = pointClickAdInfoRepo;
        // getClass() on a null reference throws NullPointerException, and this line runs before
        // the try block, so a null repository field makes the whole method throw instead of
        // returning an empty LiveData.
        repo.getClass();
        MutableLiveData<JsonResult> liveData = new MutableLiveData<>();
        // Work starts when either argument is non-null. Example: requestKind null and mediaIdx
        // "12" passes this check, but the requestKind null test below skips the switch, so the
        // LiveData still comes back with no value set.
        if (!(requestKind == null && mediaIdx == null)) {
            try {
                // Read on every call rather than cached here, so the method uses whatever instance
                // ApiHolder holds at that moment.
                PointClickApi api = ApiHolder.api;
                BaseCall<Response<JsonResult>> retrofitCall = null;
                // A switch on a null enum throws NullPointerException, so this test is what keeps
                // the mediaIdx-only case out of the switch.
                if (requestKind != null) {
                    String pageKindStr;
                    String actionKindStr;
                    String osKindStr;
                    String adKindStr;
                    // There is no default branch: kinds such as BASIC_GET_MEDIA_INFO or the check
                    // and confirm kinds leave retrofitCall null, and the method returns a LiveData
                    // that nothing here fills.
                    switch (requestKind) {
                        case BASIC_GET_LIST_AOS_ALL:
                            // The AOS and iOS "all" branches are identical; the only difference
                            // reaches the server through requestKind.getOsKind(), and both send
                            // the literal "1.0" instead of designVer and empty strings in the
                            // sixth and eighth slots.
                            retrofitCall = api.getAdListAll(
                                requestKind.getPageKind().getPageName()
                                , requestKind.getActionKind().getActionName()
                                , "1.0"
                                , mediaIdx
                                , requestKind.getOsKind().getTypeName()
                                , ""
                                , appVerName
                                , ""
                            );
                            break;
                        case BASIC_GET_LIST_IOS_ALL:
                            retrofitCall = api.getAdListAll(
                                requestKind.getPageKind().getPageName()
                                , requestKind.getActionKind().getActionName()
                                , "1.0"
                                , mediaIdx
                                , requestKind.getOsKind().getTypeName()
                                , ""
                                , appVerName
                                , ""
                            );
                            break;

                        // The ad-kind argument is sent as an empty string here, unlike the
                        // per-type branch below, which takes it from the request kind.
                        case BASIC_GET_LIST_ANY_PARTICIPATE:
                            pageKindStr = requestKind.getPageKind().getPageName();
                            actionKindStr = requestKind.getActionKind().getActionName();
                            osKindStr = requestKind.getOsKind().getTypeName();
                            adKindStr = "";
                            retrofitCall = api.getAdList(
                                pageKindStr
                                , actionKindStr
                                , designVer
                                , mediaIdx
                                , osKindStr
                                , adKindStr
                                , ""
                                , appVerName
                                , ""
                            );
                            break;
                        // Both OS-specific participate kinds share this body with the "any" case
                        // above; the OS name sent still comes from each kind's own getOsKind().
                        case BASIC_GET_LIST_AOS_PARTICIPATE:
                        case BASIC_GET_LIST_IOS_PARTICIPATE:
                            pageKindStr = requestKind.getPageKind().getPageName();
                            actionKindStr = requestKind.getActionKind().getActionName();
                            osKindStr = requestKind.getOsKind().getTypeName();
                            adKindStr = "";
                            retrofitCall = api.getAdList(
                                pageKindStr
                                , actionKindStr
                                , designVer
                                , mediaIdx
                                , osKindStr
                                , adKindStr
                                , ""
                                , appVerName
                                , ""
                            );
                            break;

                        // All three shopping kinds use one ad-kind value from PARAM_AD_KIND rather
                        // than the kind's own getAdKind(), so the OS name is the only thing that
                        // varies between them.
                        case BASIC_GET_LIST_ANY_SHOPPING:
                        case BASIC_GET_LIST_AOS_SHOPPING:
                        case BASIC_GET_LIST_IOS_SHOPPING:
                            pageKindStr = requestKind.getPageKind().getPageName();
                            actionKindStr = requestKind.getActionKind().getActionName();
                            osKindStr = requestKind.getOsKind().getTypeName();
                            requestKind.getAdKind();
                            adKindStr = PARAM_AD_KIND.getShoppingAdType();
                            retrofitCall = api.getAdList(
                                pageKindStr
                                , actionKindStr
                                , designVer
                                , mediaIdx
                                , osKindStr
                                , adKindStr
                                , ""
                                , appVerName
                                , ""
                            );
                            break;

                        // The twelve per-type kinds cover six types for each of AOS and iOS; each
                        // sends getAdKind().getKindName(), so getAdKind() must return non-null for
                        // these kinds or the catch below takes over.
                        case BASIC_GET_LIST_AOS_CPI:
                        case BASIC_GET_LIST_AOS_CPE:
                        case BASIC_GET_LIST_AOS_CPA:
                        case BASIC_GET_LIST_AOS_CPS:
                        case BASIC_GET_LIST_AOS_CPC:
                        case BASIC_GET_LIST_AOS_CPSNS:
                        case BASIC_GET_LIST_IOS_CPI:
                        case BASIC_GET_LIST_IOS_CPE:
                        case BASIC_GET_LIST_IOS_CPA:
                        case BASIC_GET_LIST_IOS_CPS:
                        case BASIC_GET_LIST_IOS_CPC:
                        case BASIC_GET_LIST_IOS_CPSNS:
                            pageKindStr = requestKind.getPageKind().getPageName();
                            actionKindStr = requestKind.getActionKind().getActionName();
                            osKindStr = requestKind.getOsKind().getTypeName();
                            adKindStr = requestKind.getAdKind().getKindName();
                            retrofitCall = api.getAdList(
                                pageKindStr
                                , actionKindStr
                                , designVer
                                , mediaIdx
                                , osKindStr
                                , adKindStr
                                , ""
                                , appVerName
                                , ""
                            );
                            break;
                    }
                }
                // Null here means the kind matched no case or was null; the LiveData is then
                // returned with no request sent.
                if (null != retrofitCall) {
                    // The call and the same LiveData object this method returns go together to the
                    // repository, which is the only code here that can give that LiveData a value.
                    repo.request(retrofitCall, liveData);
                }
            } catch (Exception e) {
                // Catches failures while building the call, such as a null page, action or OS
                // kind, and passes the message and exception to a2.m; the caller still receives
                // the LiveData, which this method leaves unset.
                a2.m("error=" + e.getMessage(), e);
            }
        }
        return liveData;
    }

    /**
     * Builds a call only for BASIC_GET_MEDIA_INFO, sending page and action names, designVer and
     * mediaIdx; any other kind returns an unset LiveData, and the repository and null handling
     * match getAdList.
     */
    public LiveData<JsonResult> getMediaInfo(REQUEST_KIND requestKind, @NonNull String designVer, @Nullable String mediaIdx) {
        PointClickAdInfoRepo repo = pointClickAdInfoRepo;
        repo.getClass();
        MutableLiveData<JsonResult> liveData = new MutableLiveData<>();
        // Same rule as getAdList: a null kind with a non-null mediaIdx passes this test but still
        // builds no call.
        if (!(requestKind == null && mediaIdx == null)) {
            try {
                PointClickApi api = ApiHolder.api;
                BaseCall<Response<JsonResult>> retrofitCall = null;
                if (requestKind != null) {
                    switch (requestKind) {
                        case BASIC_GET_MEDIA_INFO:
                            retrofitCall = api.getMediaInfo(
                                requestKind.getPageKind().getPageName()
                                , requestKind.getActionKind().getActionName()
                                , designVer
                                , mediaIdx
                            );
                            break;
                    }
                }
                if (null != retrofitCall) {
                    repo.request(retrofitCall, liveData);
                }
            } catch (Exception e) {
                a2.m("error=" + e.getMessage(), e);
            }
        }
        return liveData;
    }

    /**
     * Handles only BASIC_HISTORY_LIST. The call sends empty strings in the third and sixth slots
     * and forwards mediaIdx and mediaIdxSub; designVer and params are not sent.
     */
    public LiveData<JsonResult> getJoinHistoryList(REQUEST_KIND requestKind, @NonNull String designVer, @Nullable String mediaIdx, @Nullable String mediaIdxSub, @Nullable String params) {
        PointClickAdInfoRepo repo = pointClickAdInfoRepo;
        repo.getClass();
        MutableLiveData<JsonResult> liveData = new MutableLiveData<>();
        if (!(requestKind == null && mediaIdx == null)) {
            try {
                PointClickApi api = ApiHolder.api;
                BaseCall<Response<JsonResult>> retrofitCall = null;
                if (requestKind != null) {
                    switch (requestKind) {
                        // mediaIdxSub goes to the server here even when null, since only
                        // requestKind and mediaIdx take part in the guard above.
                        case BASIC_HISTORY_LIST:
                            retrofitCall = api.getJoinHistoryList(
                                requestKind.getPageKind().getPageName()
                                , requestKind.getActionKind().getActionName()
                                , ""
                                , mediaIdx
                                , mediaIdxSub
                                , ""
                            );
                            break;
                    }
                }
                if (null != retrofitCall) {
                    repo.request(retrofitCall, liveData);
                }
            } catch (Exception e) {
                a2.m("error=" + e.getMessage(), e);
            }
        }
        return liveData;
    }

    /**
     * Built like getJoinHistoryList but for BASIC_AVAILABLE_QNA_LIST, with the same empty third
     * and sixth slots and the same pair of media identifiers.
     */
    public LiveData<JsonResult> getAvailableQnAList(REQUEST_KIND requestKind, @NonNull String designVer, @Nullable String mediaIdx, @Nullable String mediaIdxSub, @Nullable String params) {
        PointClickAdInfoRepo repo = pointClickAdInfoRepo;
        repo.getClass();
        MutableLiveData<JsonResult> liveData = new MutableLiveData<>();
        if (!(requestKind == null && mediaIdx == null)) {
            try {
                PointClickApi api = ApiHolder.api;
                BaseCall<Response<JsonResult>> retrofitCall = null;
                if (requestKind != null) {
                    switch (requestKind) {
                        case BASIC_AVAILABLE_QNA_LIST:
                            retrofitCall = api.getAvailableQnAList(
                                requestKind.getPageKind().getPageName()
                                , requestKind.getActionKind().getActionName()
                                , ""
                                , mediaIdx
                                , mediaIdxSub
                                , ""
                            );
                            break;
                    }
                }
                if (null != retrofitCall) {
                    repo.request(retrofitCall, liveData);
                }
            } catch (Exception e) {
                a2.m("error=" + e.getMessage(), e);
            }
        }
        return liveData;
    }

    /**
     * 현재 사용자가 보상 획득을 완료한 광고인지 체크함
     */
    public LiveData<JsonResult> checkIfRewarded(REQUEST_KIND requestKind, @NonNull String designVer, @Nullable String adIdx, @Nullable String midx, @Nullable String subkey, @Nullable String deviceId) {
        // Guards on adIdx instead of mediaIdx: the check runs when either requestKind or adIdx is
        // non-null, and midx, subkey and deviceId are forwarded even if null.
        PointClickAdInfoRepo repo = pointClickAdInfoRepo;
        repo.getClass();
        MutableLiveData<JsonResult> liveData = new MutableLiveData<>();
        if (!(requestKind == null && adIdx == null)) {
            try {
                PointClickApi api = ApiHolder.api;
                BaseCall<Response<JsonResult>> retrofitCall = null;
                if (requestKind != null) {
                    switch (requestKind) {
                        // The only kind accepted here is BASIC_CHECK_IF_REWARDED; every other kind
                        // returns an unset LiveData.
                        case BASIC_CHECK_IF_REWARDED:
                            retrofitCall = api.checkIfRewarded(
                                requestKind.getPageKind().getPageName()
                                , requestKind.getActionKind().getActionName()
                                , designVer
                                , adIdx
                                , midx
                                , subkey
                                , deviceId
                            );
                            break;
                    }
                }
                if (null != retrofitCall) {
                    // Unlike every other method in this class, the call goes to requestRewardCheck
                    // rather than request, so how this result reaches the LiveData is set by that
                    // repository method.
                    repo.requestRewardCheck(retrofitCall, liveData);
                }
            } catch (Exception e) {
                a2.m("error=" + e.getMessage(), e);
            }
        }
        return liveData;
    }

    /**
     * Accepts only the six AOS check kinds; a kind not in that list builds no call. Nine values go
     * to checkAdJoin in the order shown, with option and osType passed through unchanged.
     */
    public LiveData<JsonResult> checkAdJoin(REQUEST_KIND requestKind, @NonNull String designVer, @Nullable String adIdx, @Nullable String option, @Nullable String osType, @Nullable String mediaIdx, @Nullable String midx, @Nullable String subKey) {
        PointClickAdInfoRepo repo = pointClickAdInfoRepo;
        repo.getClass();
        MutableLiveData<JsonResult> liveData = new MutableLiveData<>();
        // A null requestKind with a non-null adIdx enters the try block but leaves retrofitCall
        // null, so nothing is sent.
        if (!(requestKind == null && adIdx == null)) {
            try {
                PointClickApi api = ApiHolder.api;
                BaseCall<Response<JsonResult>> retrofitCall = null;
                if (requestKind != null) {
                    switch (requestKind) {
                        case BASIC_CHECK_AOS_CPA:
                        case BASIC_CHECK_AOS_CPE:
                        case BASIC_CHECK_AOS_CPI:
                        case BASIC_CHECK_AOS_CPC:
                        case BASIC_CHECK_AOS_CPS:
                        case BASIC_CHECK_AOS_CPSNS:
                            retrofitCall = api.checkAdJoin(
                                requestKind.getPageKind().getPageName()
                                , requestKind.getActionKind().getActionName()
                                , designVer
                                , adIdx
                                , option
                                , osType
                                , mediaIdx
                                , midx
                                , subKey
                            );
                            break;
                    }
                }
                if (null != retrofitCall) {
                    repo.request(retrofitCall, liveData);
                }
            } catch (Exception e) {
                a2.m("error=" + e.getMessage(), e);
            }
        }
        return liveData;
    }

    /**
     * Mirrors checkAdJoin for the six AOS confirm kinds, sending deviceId instead of option and
     * osType; the guard again depends on requestKind and adIdx.
     */
    public LiveData<JsonResult> confirmAdJoin(REQUEST_KIND requestKind, @NonNull String designVer, @Nullable String adIdx, @Nullable String mediaIdx, @Nullable String midx, @Nullable String subKey, @Nullable String deviceId) {
        PointClickAdInfoRepo repo = pointClickAdInfoRepo;
        repo.getClass();
        MutableLiveData<JsonResult> liveData = new MutableLiveData<>();
        if (!(requestKind == null && adIdx == null)) {
            try {
                PointClickApi api = ApiHolder.api;
                BaseCall<Response<JsonResult>> retrofitCall = null;
                if (requestKind != null) {
                    switch (requestKind) {
                        case BASIC_CONFIRM_AOS_CPA:
                        case BASIC_CONFIRM_AOS_CPE:
                        case BASIC_CONFIRM_AOS_CPI:
                        case BASIC_CONFIRM_AOS_CPC:
                        case BASIC_CONFIRM_AOS_CPS:
                        case BASIC_CONFIRM_AOS_CPSNS:
                            retrofitCall = api.confirmAdJoin(
                                requestKind.getPageKind().getPageName()
                                , requestKind.getActionKind().getActionName()
                                , designVer
                                , adIdx
                                , mediaIdx
                                , midx
                                , subKey
                                , deviceId
                            );
                            break;
                    }
                }
                if (null != retrofitCall) {
                    repo.request(retrofitCall, liveData);
                }
            } catch (Exception e) {
                a2.m("error=" + e.getMessage(), e);
            }
        }
        return liveData;
    }

    /**
     * Only BASIC_COUNT_VIEW_HITS builds a call, and this is the one method here that forwards its
     * params argument to the server.
     */
    public LiveData<JsonResult> countViewHits(REQUEST_KIND requestKind, @NonNull String designVer, @Nullable String adIdx, @Nullable String mediaIdx, @Nullable String midx, @Nullable String subkey, @Nullable String params) {
        PointClickAdInfoRepo repo = pointClickAdInfoRepo;
        repo.getClass();
        MutableLiveData<JsonResult> liveData = new MutableLiveData<>();
        if (!(requestKind == null && adIdx == null)) {
            try {
                PointClickApi api = ApiHolder.api;
                BaseCall<Response<JsonResult>> retrofitCall = null;
                if (requestKind != null) {
                    switch (requestKind) {
                        case BASIC_COUNT_VIEW_HITS:
                            retrofitCall = api.countViewHits(
                                requestKind.getPageKind().getPageName()
                                , requestKind.getActionKind().getActionName()
                                , designVer
                                , adIdx
                                , mediaIdx
                                , midx
                                , subkey
                                , params
                            );
                            break;
                    }
                }
                if (null != retrofitCall) {
                    repo.request(retrofitCall, liveData);
                }
            } catch (Exception e) {
                a2.m("error=" + e.getMessage(), e);
            }
        }
        return liveData;
    }

    /**
     * Guards on categoryKind: with requestKind null and categoryKind set, the method still returns
     * an unset LiveData, since no case can match.
     */
    public LiveData<JsonResult> registerQnA(REQUEST_KIND requestKind, @NonNull String designVer, @Nullable String categoryKind, @Nullable String email, @Nullable String telNo, @Nullable String title, @Nullable String content, @Nullable String phoneKind, @Nullable String mediaIdx, @Nullable String midx) {
        PointClickAdInfoRepo repo = pointClickAdInfoRepo;
        repo.getClass();
        MutableLiveData<JsonResult> liveData = new MutableLiveData<>();
        if (!(requestKind == null && categoryKind == null)) {
            try {
                PointClickApi api = ApiHolder.api;
                BaseCall<Response<JsonResult>> retrofitCall = null;
                if (requestKind != null) {
                    switch (requestKind) {
                        case BASIC_REGISTER_QNA:
                            // Eleven values go out in this order; email, telNo, title, content and
                            // the rest are passed as given, with no checks on empty or null values
                            // here.
                            retrofitCall = api.registerQnA(
                                requestKind.getPageKind().getPageName()
                                , requestKind.getActionKind().getActionName()
                                , designVer
                                , categoryKind
                                , email
                                , telNo
                                , title
                                , content
                                , phoneKind
                                , mediaIdx
                                , midx
                            );
                            break;
                    }
                }
                // A request is sent at most once per call, and each call gets a new LiveData, so
                // two registerQnA calls send two requests with separate results.
                if (null != retrofitCall) {
                    repo.request(retrofitCall, liveData);
                }
            } catch (Exception e) {
                // Any exception is caught and passed with its message to a2.m, and the method then
                // returns the same unset LiveData it created at the start.
                a2.m("error=" + e.getMessage(), e);
            }
        }
        return liveData;
    }
}
