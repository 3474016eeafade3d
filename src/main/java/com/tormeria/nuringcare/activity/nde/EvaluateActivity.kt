/*
 * Lets the user rate the patient on one appointment with stars, write a comment and pick one of
 * two options, then sends all of it as a CommentEntity. goStart reads the intent extras and wires
 * four listeners that share the activity's fields. The rating bar sets rate and a label, the two
 * option views set type, and submit reads every field at click time. With no input the defaults go
 * out: rate 5 and type 1. On success an EventModel with code 9 is posted on the default EventBus
 * and the screen closes.
 */
package com.tormeria.nuringcare.activity.nde

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tormeria.nuringcare.R
import com.tormeria.nuringcare.activity.ht.imodel.HtModel
import com.tormeria.nuringcare.activity.ht.widget.me.zhanghai.android.materialratingbar.DMaterialRatingBar
import com.tormeria.nuringcare.entity.res.CommentEntity
import com.tormeria.nuringcare.event.EventModel
import com.kangxin.common.base.ResponseBody
import com.kangxin.common.base.rmvp.BaseActivity
import com.kangxin.common.byh.util.VertifyDataUtil
import com.kangxin.common.rx.ProgressDialogObserver
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt

class EvaluateActivity:BaseActivity() {
    // star count -> "rate,label"
    var hashMap = HashMap<Int,String>()
    /**
     * Sent as companyFlag. It starts at 1, the value the tvChaperonageHave click sets, and is
     * changed only by the two option listeners.
     */
    var type = 1
    /**
     * Sent as star. It is used as is if the rating bar never reports a change.
     */
    var rate = 5
    var appointmentId = ""
    private var patientId: String? = ""
    var patientName = ""
    init {
        hashMap[1] = "1,极差，特别不配合"
        hashMap[2] = "2,不配合"
        hashMap[3] = "3,一般配合"
        hashMap[4] = "4,比较配合"
        hashMap[5] = "5,非常配合"
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_evaluate
    }

    override fun goStart() {
        // The extras are read once, so the submit handler sends these values even if the intent
        // later changes.
        appointmentId = intent.getStringExtra("appointmentId")
        patientId = intent.getStringExtra("patientId")
        patientName = intent.getStringExtra("patientName")
        var tveEvName = findViewById<TextView>(R.id.tveEvName)
        tveEvName.text = patientName

        var live_star = findViewById<DMaterialRatingBar>(R.id.live_star)
        live_star.setOnRatingChangeListener(object : DMaterialRatingBar.OnRatingChangeListener{
            override fun onRatingChanged(ratingBar: DMaterialRatingBar?, rating: Float) {
                // The float rating is rounded to a key, so 3.6 becomes 4 and rate is set to 4. A
                // rating of 0 or above 5 finds no key, so rate and the label keep their previous
                // values.
                var row = hashMap[rating.roundToInt()]
                if (row != null) {
                    val split = row.split(",")
                    rate = split[0].toInt()
                    findViewById<TextView>(R.id.tvEvJB).text = split[1]
                }
            }
        })
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                val comm = CommentEntity()
                comm.appointmentId = appointmentId
                // The comment is read when the button is clicked and may be empty; nothing checks
                // it.
                comm.comment = findViewById<EditText>(R.id.et).text.toString()
                comm.companyFlag = type
                comm.doctorId = VertifyDataUtil.getInstance().doctorId
                comm.doctorName = VertifyDataUtil.getInstance().docName
                comm.patientId = patientId
                comm.patientName = patientName
                comm.star = rate
                // The observer takes its context from attachContext. Only onNext is overridden, so
                // an error is left to the ProgressDialogObserver base class.
                HtModel().addComment(comm).subscribe(object : ProgressDialogObserver<ResponseBody<Any>>(){
                    override fun attachContext(): Context {
                        return this@EvaluateActivity
                    }

                    override fun onNext(t: ResponseBody<Any>) {
                        var ev = EventModel()
                        // Code 9 lets other EventBus subscribers react to the new comment before
                        // this screen finishes.
                        ev.code = 9
                        EventBus.getDefault().post(ev)
                        finish()
                    }

                })
            }

        })
        findViewById<TextView>(R.id.tvChaperonageHave).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // The views are restyled only when switching from 0. A second click on the
                // selected option just sets type to 1 again.
                if(type == 0) {
                    findViewById<TextView>(R.id.tvChaperonageHave).setTextColor(resources.getColor(R.color.white))
                    findViewById<TextView>(R.id.tvChaperonageHave).setBackgroundResource(R.drawable.chaperonage_have)
                    findViewById<TextView>(R.id.tvChaperonageNo).setTextColor(resources.getColor(R.color.color_333333))
                    findViewById<TextView>(R.id.tvChaperonageNo).setBackgroundResource(R.drawable.chaperonage_no)
                }
                type = 1
            }
        })
        findViewById<TextView>(R.id.tvChaperonageNo).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Mirrors the other listener: it restyles only when switching from 1, then sets
                // type to 0.
                if(type == 1) {
                    findViewById<TextView>(R.id.tvChaperonageNo).setTextColor(resources.getColor(R.color.white))
                    findViewById<TextView>(R.id.tvChaperonageNo).setBackgroundResource(R.drawable.chaperonage_have)
                    findViewById<TextView>(R.id.tvChaperonageHave).setTextColor(resources.getColor(R.color.color_333333))
                    findViewById<TextView>(R.id.tvChaperonageHave).setBackgroundResource(R.drawable.chaperonage_no)
                }
                type = 0
            }
        })

    }

}
