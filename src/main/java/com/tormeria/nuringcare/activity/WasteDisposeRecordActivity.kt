/*
 * Shows the medical-waste disposal records for one appointment, whose id arrives in the "id"
 * intent extra, and switches between an editable mode and a view-only mode. The mode comes from
 * the "type" extra that createWasteDispose sets. In type 1 mode the add button is shown, and
 * tapping a row opens AddWasteDisposeItemActivity with the tapped record. In any other mode the
 * add button is hidden, and tapping a row opens WasteDisposeRecordDetailActivity with that
 * record's id. initView runs once from onCreate, and getData runs on every onResume, so the list
 * is fetched through NurseModuleImpl after the views and the adapter are wired up.
 */
package com.tormeria.nuringcare.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.nuringcare.NurseModuleImpl
import com.tormeria.nuringcare.R
import com.tormeria.nuringcare.adapter.WasteDisposeRecordAdapter
import com.tormeria.nuringcare.entity.res.WasteDisposeRecordListItem
import com.tormeria.nuringcare.entity.res.WasteDisposeRecordParam
import com.kangxin.common.base.ResponseBody
import com.kangxin.common.byh.BaseKotlinActivity
import com.kangxin.common.rx.ProgressDialogObserver
import kotlinx.android.synthetic.main.activity_waste_dispose_record.*

class WasteDisposeRecordActivity : BaseKotlinActivity() {
    // Starts empty; getData replaces its contents with setNewData on each response.
    private val wasteDisposeAdapter by lazy {
        WasteDisposeRecordAdapter(emptyList())
    }

    private val nurseModule = NurseModuleImpl()

    // Filled from the "id" extra in initView; onResume reads it, which works because onCreate
    // always runs before the first onResume.
    private var appointmentId = ""
    // -1 is the default when the intent carries no "type" extra, and it falls into the view-only
    // branches.
    private var type = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_waste_dispose_record)
        initView()
    }

    fun initView() {
        vTitle.text = "医疗废物处理记录"
        vLeftImage.setOnClickListener { finish() }
        type = intent.getIntExtra("type", -1)
        appointmentId = intent.getStringExtra("id")
        // type 1 allows adding and editing records; otherwise records are only viewed
        if (type == 1) {
            tv_add_new.visibility = View.VISIBLE
        } else {
            tvEmpty.setText("无处理记录")
            tv_add_new.visibility = View.GONE
        }
        record_list.adapter = wasteDisposeAdapter
        record_list.layoutManager = LinearLayoutManager(this@WasteDisposeRecordActivity)
        // In editable mode the whole record is passed, so the add screen receives the existing
        // entry; in view-only mode only its id is forwarded.
        wasteDisposeAdapter.itemClickListener {
            if (type == 1) {
                AddWasteDisposeItemActivity.startActivity(
                    this@WasteDisposeRecordActivity,
                    appointmentId,
                    it
                )
            } else {
                WasteDisposeRecordDetailActivity.create(this, it.id)
            }
        }
        // Passing null as the record opens the add screen without an existing entry.
        tv_add_new.setOnClickListener {
            AddWasteDisposeItemActivity.startActivity(
                this@WasteDisposeRecordActivity,
                appointmentId,
                null
            )
        }
    }


    private fun getData(appointmentId: String) {
        nurseModule.getWasteDisposeList(WasteDisposeRecordParam(appointmentId))
            .subscribe(object : ProgressDialogObserver<ResponseBody<List<WasteDisposeRecordListItem>>>() {
                override fun attachContext(): Context {
                    return this@WasteDisposeRecordActivity
                }

                override fun onNext(t: ResponseBody<List<WasteDisposeRecordListItem>>) {
                    // Both a null and an empty list take this branch; the placeholder text depends
                    // on the mode, and only type 1 points the user to the add button.
                    if (t.data.isNullOrEmpty()) {
                        wasteDisposeAdapter.setNewData(t.data)
                        moduleEmpty.visibility = View.VISIBLE
                        if (type == 1) {
                            tv_add_new.visibility = View.VISIBLE
                            tvEmpty.setText("无处理记录，点击下方按钮新增记录")
                        } else {
                            tvEmpty.setText("无处理记录")
                            tv_add_new.visibility = View.GONE
                        }
                    } else {
                        wasteDisposeAdapter.setNewData(t.data)
                        moduleEmpty.visibility = View.GONE
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Refetches every time the screen returns to the foreground, so records saved on the add
        // screen show up when the user comes back.
        getData(appointmentId)
    }

    companion object {
        /**
         * type 1 selects editable mode; id is the appointment id, which is used both for the list
         * query and for new records.
         */
        fun createWasteDispose(context: Context, type: Int, id: String) {
            val intent = Intent(context, WasteDisposeRecordActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

}
