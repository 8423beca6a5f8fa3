/*
 * A popup activity where the user types a star name and submits a star request. initViews wires
 * the close button, the keyboard action and the apply button to listener objects, and bolds the
 * description text. A request is sent only when onActivityResult sees request code 1000 with
 * RESULT_OK. An empty name then gets a guide dialog; otherwise the request is enqueued and kept in
 * pendingRequest so finish can cancel it. showConfirmDialog shows a result message on a given
 * popup.
 */
package kr.co.raltalin.videoplayer.luvstar.sub

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import df.DialogUtils
import common.ApiServiceProvider
import base.BaseActivity
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarRequestResultModel
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarRequestStarModel
import retrofit2.Call
import rf.ApplyClickListener
import rf.ApplyResponseCallback
import rf.CloseClickListener
import rf.EditBoxGuideClickListener
import rf.EmptyDialogClickListener
import rf.StarNameEditorActionListener
import util.LocaleUtil

/**
 * 러브 스타 > 스타 신청
 */
class LuvStarApplicationPopup: BaseActivity() {

    /**
     * The call in flight, kept so finish can cancel it; it is null when nothing is pending.
     */
    @JvmField
    var pendingRequest: Call<LuvStarRequestResultModel>? = null
    /**
     * Set in initViews and read in onActivityResult to get the typed name; it stays null until
     * initViews runs.
     */
    @JvmField
    var starNameEdit: EditText? = null

    override fun getLayoutId(): Int = R.layout.luvstar_popup_star_application

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DialogUtils.initialize(this)
    }

    override fun finish() {
        super.finish()

        // Cancels any unfinished request when the popup closes, and clears the reference.
        pendingRequest?.cancel()
        pendingRequest = null
    }

    override fun initViews() {
        val closeImage: ImageView = findViewById<ImageView>(R.id.IV_TITLE_CLOSE)!!
        closeImage.setOnClickListener(CloseClickListener(this))

        // The also block stores the view in the field while keeping a non-null local for wiring.
        val starNameEdit: EditText = findViewById<EditText>(R.id.ET_STAR_NAME)!!.also { this.starNameEdit = it }
        //키보드 입력창 액션 처리
        starNameEdit.setOnEditorActionListener(StarNameEditorActionListener(this))
        //신청하기 버튼 클릭
        val applyBtn: TextView = findViewById<TextView>(R.id.TV_APPLY_FOR)!!
        applyBtn.setOnClickListener(ApplyClickListener(this, 0))

        // Prefix 텍스트 폰트 처리
        val mainDescriptionText: TextView = findViewById<TextView>(R.id.TV_MAIN_DESC)!!

        val lang = LocaleUtil.getLanguage(applicationContext)
        // The language is compared ignoring case. For any language other than Korean the whole
        // description is bold; for Korean only its leading prefix is.
        if (!"ko".equals(lang, true)) {
            mainDescriptionText.setTypeface(null, Typeface.BOLD)
        } else {
            val ctx: Context = mainDescriptionText.context
            val desc = ctx.getString(R.string.luvstar_popup_main_description)
            val prefix = ctx.getString(R.string.luvstar_popup_prefix_main_description)
            val spanStr = SpannableStringBuilder(desc)
            val prefixLength = prefix.length
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The bold range is 0 up to the prefix
            // length, so a 4-character prefix bolds characters 0 to 3. This relies on the
            // description starting with the prefix text.
            spanStr.setSpan(StyleSpan(Typeface.BOLD), 0, prefixLength, 33)

            mainDescriptionText.setText(spanStr)
        }
    }

    //키보드 토글.
    fun toggleKeyboard(edit: EditText?) {
        try {
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val isActive = imm.isActive(edit)
            // If the keyboard is active for this field it is hidden; otherwise it is forced open
            // and the field gets focus.
            if (isActive) {
                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
            } else {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                if (!edit!!.hasFocus()) {
                    edit.requestFocus()
                }
            }
        } catch (e: Exception) {

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Any other request code, or a result other than RESULT_OK, is ignored.
            requestCode != 1000 || resultCode != RESULT_OK -> return
        }

        //안내 팝업 처리
        if(TextUtils.isEmpty(starNameEdit?.text)) {
            DialogUtils.buildAlertDialog(this, getString(R.string.title_notice_common), getString(R.string.luvstar_popup_editbox_guide), EditBoxGuideClickListener(this)).apply {
                this.setCancelable(false)
            }.show()
            return
        }
        val starName = starNameEdit?.text.toString()
        //신청하기 서비스 처리
        val service = ApiServiceProvider.createService(applicationContext, ApiServiceProvider.baseUrl)
        val requestStarModel = LuvStarRequestStarModel(starName)
        val apiCall = service.postStarRequest(requestStarModel)
        val responseCallback = ApplyResponseCallback(this)
        // The call is stored before enqueue, so a finish that follows can still cancel it.
        pendingRequest = apiCall
        apiCall.enqueue(responseCallback)

    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun showConfirmDialog(activity: LuvStarApplicationPopup, resultMessage: String) {
            DialogUtils.buildAlertDialog(activity, activity.getString(R.string.str_confirm_title), resultMessage, EmptyDialogClickListener(DEFAULT_VALUE)).show()
        }
    }
}
