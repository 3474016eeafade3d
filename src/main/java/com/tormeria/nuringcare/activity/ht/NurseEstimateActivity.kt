/*
 * Screen where a nurse writes an assessment for one booking and marks it fit or unfit. Saving
 * sends the evaluation; unfit first needs dialog confirmation, and after the evaluation succeeds
 * it also requests a refund. Either path ends by posting an EventModel with code 7 and finishing.
 * The flag isEstimate, set by fitEstimate and notFitEstimate, decides the save path, the type sent
 * and the step after the response.
 */
package com.tormeria.nuringcare.activity.ht

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.util.ToastUtils
import com.tormeria.nuringcare.R
import com.tormeria.nuringcare.activity.ht.imodel.HtModel
import com.tormeria.nuringcare.entity.res.ht.Evaluation
import com.tormeria.nuringcare.event.EventModel
import com.kangxin.common.base.ResponseBody
import com.kangxin.common.base.rmvp.BaseActivity
import com.kangxin.common.rx.ProgressDialogObserver
import kotlinx.android.synthetic.main.activity_nurse_estimate.*

import org.greenrobot.eventbus.EventBus

/**
 * <p>
 * 描述：评估结果，不符合重新退号，符合提交审核
 */
class NurseEstimateActivity : BaseActivity() {
    /**
     * Read in goStart from the intent extra and used as the id for both the evaluation and the
     * refund.
     */
    var mViewId = ""//关联id

    companion object {
        /**
         * The extras use the Init keys that goStart reads back; viewId must be present, since
         * goStart uses !! on it.
         */
        fun startNurseEstimate(mContext: Context ,  viewId: String ,  content: String) {
            val intent = Intent(mContext , NurseEstimateActivity::class.java)
            intent.putExtra(Init.mViewAppId , viewId)
            intent.putExtra(Init.mContent , content)
            mContext.startActivity(intent)
        }
    }

    //是否合适评估
    private var isEstimate = true;   //是否合适评估 ，默认合适评估

    /**
     * Created on first use, at the first save.
     */
    private val mHtModel : HtModel by lazy {
        HtModel()
    }


    override fun getContentLayoutId(): Int {
        return R.layout.activity_nurse_estimate
    }

    override fun goStart() {
        // Throws if the extra is missing, so this screen must be started through
        // startNurseEstimate.
        mViewId = intent.getStringExtra(Init.mViewAppId)!!;
        val content = intent.getStringExtra(Init.mContent);

        et_content.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence? , start: Int , count: Int , after: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence? , start: Int , before: Int , count: Int) {
                // Shows the current length against 64, e.g. 10 typed characters give "10/64".
                et_name_num.text = "${s?.length}/64"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // The starting style highlights tv_true to match the default isEstimate = true.
        tv_false.setTextColor(resources.getColor(R.color.color_333333)) //未选状态字体
        tv_false.setBackgroundResource(R.drawable.gray_button_background)    //未选中背景
        tv_true.setTextColor(resources.getColor(R.color.colorPrimary)) //选中状态字体
        tv_true.setBackgroundResource(R.drawable.by_background_blue_low)

        // A null or empty extra leaves the field blank.
        et_content.setText(if(TextUtils.isEmpty(content)) "" else content)
        et_content.requestFocus()
        tv_save.setOnClickListener {
            val content = et_content.text.toString()
            // Only a fully empty text is rejected; whitespace-only text is accepted.
            if (content.isEmpty()){
                ToastUtils.showLong("请填写评估内容")
            }else{
                if (isEstimate){ //合适评估 直接保存评估
                  assessmentResult()
                }else{ //不合适评估 退号
                    commitDialog()
                }
            }
        }

    }

    //不合适评估
    fun notFitEstimate(view: View) {
        // Only the flag and the styles change here; the flag is read later by type(), the save
        // click and onNext.
        isEstimate = false;
        tv_false.setTextColor(resources.getColor(R.color.colorPrimary)) //选中状态字体
        tv_false.setBackgroundResource(R.drawable.by_background_blue_low)    //选中背景
        tv_true.setTextColor(resources.getColor(R.color.color_333333)) //未选状态字体
        tv_true.setBackgroundResource(R.drawable.gray_button_background)

    }

    //合适评估
    fun fitEstimate(view: View) {
        isEstimate = true;
        tv_false.setTextColor(resources.getColor(R.color.color_333333)) //未选状态字体
        tv_false.setBackgroundResource(R.drawable.gray_button_background)    //未选中背景
        tv_true.setTextColor(resources.getColor(R.color.colorPrimary)) //选中状态字体
        tv_true.setBackgroundResource(R.drawable.by_background_blue_low)

    }

    private fun commitDialog() {

        // The dialog is built in code around an inflated custom layout, whose texts and buttons
        // are set before setView.
        val dialog = AlertDialog.Builder(this).create()
        val view = View.inflate(applicationContext , R.layout.dialog_recommend_doctors , null)
        dialog.run {
            val tvContent = view.findViewById<TextView>(R.id.tips_content)
            tvContent.text = "若您评估患者病情后，发现不适合进行护理，本次预约将自动失效"
            val okBtnView = view.findViewById<TextView>(R.id.tv_sure)
            // Confirming submits the evaluation, and the refund follows only from that call's
            // onNext.
            okBtnView.setOnClickListener {
                assessmentResult()
                dismiss()
            }
            val cancelBtnView = view.findViewById<TextView>(R.id.tv_cancel)
            cancelBtnView.setOnClickListener {
                dismiss()
            }
            // With outside taps disabled, the dialog closes only through its buttons.
            setCanceledOnTouchOutside(false) // 点击对话框以外的区域不关闭

            setView(view)
            show()
        }
    }

    //评估结果
    @SuppressLint("CheckResult")
    fun assessmentResult() {
        // The evaluation carries the booking id, the typed text and type(): 1 for fit, 0 for
        // unfit.
        mHtModel.addEvaluation(Evaluation(mViewId , et_content.text.toString() , type()))
            .subscribe(object :ProgressDialogObserver<ResponseBody<Any>>(){
                override fun attachContext(): Context {
                    return this@NurseEstimateActivity
                }

                override fun onNext(t: ResponseBody<Any>) {
                    // The flag is read when the response arrives, so unfit goes on to refund and
                    // fit ends here.
                    if (!isEstimate){
                        refund()
                    }else{
                        val ev = EventModel()
                        // Same code as the refund path, so listeners get one event for either
                        // outcome.
                        ev.code = 7
                        EventBus.getDefault().post(ev)
                        finish()
                    }
                }
            })

    }

    //不合适评估退号
    @SuppressLint("CheckResult")
    fun refund() {
        // Reached only after a successful unfit evaluation; it then posts the same code 7 event
        // and closes.
        mHtModel.refund(mViewId)
            .subscribe(object :ProgressDialogObserver<ResponseBody<Any>>(){
                override fun attachContext(): Context {
                    return this@NurseEstimateActivity
                }

                override fun onNext(t: ResponseBody<Any>) {
                    val ev = EventModel()
                    ev.code = 7
                    EventBus.getDefault().post(ev)
                    finish()
                }
            })

    }

    /**
     * Extra keys shared by startNurseEstimate and goStart.
     */
    object Init {
        val mViewAppId = "mViewId"
        val mContent = "mContent"
    }

    //是否合适 ，0是不合适1是合适
    fun type(): Int = if (isEstimate) 1 else 0

}
