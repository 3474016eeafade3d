/*
 * Shows one medical-waste disposal record, read-only, fetched through getWasteDisposeDetail with
 * the "id" intent extra. The response handler fills the time, name, location and remark fields,
 * and it shows placeholder text when the remark is empty. handleImg is a JSON array of
 * WasteDisposeImg objects; it is parsed into trimmed URLs for a horizontal image strip, and when
 * no URL results the strip is hidden and et_img shows a placeholder. Tapping an image opens
 * MulitImageShowActivity with every non-empty URL and the tapped position. The adapter's add and
 * delete callbacks do nothing here.
 */
package com.tormeria.nuringcare.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.tormeria.nuringcare.NurseModuleImpl
import com.tormeria.nuringcare.R
import com.tormeria.nuringcare.entity.res.WasteDisposeImg
import com.tormeria.nuringcare.entity.res.WasteDisposeRecordListItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kangxin.common.base.ResponseBody
import com.kangxin.common.byh.BaseKotlinActivity
import com.kangxin.common.byh.activity.MulitImageShowActivity
import com.kangxin.common.byh.adapter.SelectImageListAdapter
import com.kangxin.common.rx.ProgressDialogObserver
import com.kangxin.util.worktable.SkipUtil
import com.kangxin.widget.common.byh.SelectImageDecoration
import kotlinx.android.synthetic.main.activity_waste_dispose_record_detail.*

class WasteDisposeRecordDetailActivity : BaseKotlinActivity() {

    // Created up front but only attached to image_list once a response with data arrives.
    private val imageListAdapter: SelectImageListAdapter =
        SelectImageListAdapter(emptyList(), true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_waste_dispose_record_detail)
        initView()
    }

    private fun initView() {

        vTitle.text = "医疗废物处理记录"
        vLeftImage.setOnClickListener { finish() }

        // Set by the create helper below and passed straight to getWasteDisposeDetail.
        val id = intent.getStringExtra("id")
        imageListAdapter.setOnItemChildClickListener(object :
            SelectImageListAdapter.OnItemChildClickListener {

            // Left empty because this screen only displays a record and offers no way to add
            // images.
            override fun onAdd() {

            }

            override fun onLook(position: Int) {
                // Each entry is cast to String, which throws if the adapter holds anything else;
                // blank strings are dropped before the list is handed to the viewer.
                val imageDatas = imageListAdapter.imageDatas
                val imageList: java.util.ArrayList<String> = java.util.ArrayList()
                imageDatas.forEach { item ->
                    (item as String).let {
                        if (!StringUtils.isEmpty(it)) {
                            imageList.add(it)
                        }
                    }
                }
                // The bundle carries the URL list under "images" and the tapped index under
                // "position".
                val bundle = Bundle()
                bundle.putStringArrayList("images", imageList)
                bundle.putInt("position", position)
                SkipUtil.skipActivity(
                    this@WasteDisposeRecordDetailActivity,
                    MulitImageShowActivity::class.java,
                    bundle
                )
            }

            // Left empty for the same reason as onAdd: images cannot be removed from a stored
            // record here.
            override fun onDelete(position: Int) {

            }
        })
        val nurseModule = NurseModuleImpl()
        nurseModule.getWasteDisposeDetail(id)
            .subscribe(object : ProgressDialogObserver<ResponseBody<WasteDisposeRecordListItem>>() {
                override fun attachContext(): Context {
                    return this@WasteDisposeRecordDetailActivity
                }

                override fun onNext(t: ResponseBody<WasteDisposeRecordListItem>) {
                    // When data is null, every field keeps what the layout shows by default.
                    if (null != t.data) {
                        tv_time.text = t.data!!.handleTime
                        et_name.text = t.data!!.handleName
                        et_location_name.text = t.data!!.handlePosition
                        // An empty remark is shown as placeholder text instead of a blank field.
                        if (t.data!!.remark.isEmpty()) {
                            et_remark.text = "未填写"
                        } else {
                            et_remark.text = t.data!!.remark
                        }

                        // The adapter, the layout manager and a 20-unit item decoration are set
                        // inside the response handler; initView and this request run only once per
                        // screen.
                        image_list.adapter = imageListAdapter
                        image_list.layoutManager =
                            LinearLayoutManager(this@WasteDisposeRecordDetailActivity,LinearLayoutManager.HORIZONTAL,false)
                        image_list.addItemDecoration(SelectImageDecoration(20))

                        val hasImageList: java.util.ArrayList<String> = java.util.ArrayList()
                        // A null or empty handleImg skips parsing and shows the "not uploaded"
                        // text directly.
                        if (t.data!!.handleImg.isNullOrEmpty()) {
                            et_img.text = "未上传"
                            image_list.visibility = View.GONE
                            et_img.visibility = View.VISIBLE
                        } else {
                            // For example, [{"url":" a.jpg "}] parses to one WasteDisposeImg, and
                            // hasImageList becomes ["a.jpg"] after the trim.
                            val imgeList =
                                Gson().fromJson<ArrayList<WasteDisposeImg>>(
                                    t.data!!.handleImg,
                                    object : TypeToken<java.util.ArrayList<WasteDisposeImg>>() {}.type
                                )
                            // The safe call covers the case where Gson returns null, such as for
                            // the JSON text null.
                            imgeList?.forEach { it ->
                                hasImageList.add(it.url.trim())
                            }
                            // A check is needed again because a parsed but empty array such as []
                            // yields no URLs.
                            if (hasImageList.isNullOrEmpty()) {
                                et_img.text = "未上传"
                                image_list.visibility = View.GONE
                                et_img.visibility = View.VISIBLE
                            } else {
                                imageListAdapter.setImageNewData(hasImageList)
                                image_list.visibility = View.VISIBLE
                                et_img.visibility = View.GONE
                            }
                        }
                    }
                }
            })

    }

    companion object {
        /**
         * id is the record id, as passed by WasteDisposeRecordActivity when a row is tapped in
         * view-only mode.
         */
        fun create(context: Context, id: String) {
            val intent = Intent(context, WasteDisposeRecordDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

}
