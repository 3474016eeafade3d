/*
 * Lets the user create or edit one medical waste disposal record for the appointment id passed in
 * the "id" extra. When an existing list item arrives as "itemData", the form is prefilled and
 * saving updates that record; otherwise saving creates a new one. Images are tracked in three
 * lists: hasImageList holds URLs already stored with the record, imgeList holds the same images as
 * parsed objects, and newImageList holds local paths picked in this session. Saving uploads any
 * new paths first, appends their returned URLs after the kept images, and then sends the record.
 * The type field records which save button was pressed, and the response callback reads it to
 * either reopen a blank form or just close.
 */
package com.tormeria.nuringcare.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.nuringcare.NurseModuleImpl
import com.tormeria.nuringcare.R
import com.tormeria.nuringcare.entity.res.WasteDisposeImg
import com.tormeria.nuringcare.entity.res.WasteDisposeRecordItemParam
import com.tormeria.nuringcare.entity.res.WasteDisposeRecordListItem
import com.tormeria.nuringcare.utils.LanlngUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kangxin.common.base.ResponseBody
import com.kangxin.common.byh.BaseKotlinActivity
import com.kangxin.common.byh.activity.MulitImageShowActivity
import com.kangxin.common.byh.adapter.SelectImageListAdapter
import com.kangxin.common.byh.entity.response.UpImgEntity
import com.kangxin.common.byh.module.impl.UpFileModule
import com.kangxin.common.byh.util.child.TimeUtil
import com.kangxin.common.byh.widget.BottomSelectDialog
import com.kangxin.common.rx.ProgressDialogObserver
import com.kangxin.common.util.StringsUtils
import com.kangxin.util.worktable.SkipUtil
import com.kangxin.widget.common.byh.SelectImageDecoration
import com.tbruyelle.rxpermissions.RxPermissions

import io.reactivex.functions.Consumer

import java.io.IOException
import java.util.Calendar
import java.util.Date

import rx.functions.Action1

class AddWasteDisposeItemActivity : BaseKotlinActivity() {

    /**
     * Holds every thumbnail string in display order, kept URLs and new local paths alike; the
     * delete and preview callbacks index into its imageDatas by row position.
     */
    val imageListAdapter =
        SelectImageListAdapter(emptyList())
    val nurseModule = NurseModuleImpl()
    /**
     * Set from the required "id" extra in initView and sent with every create and update call.
     */
    private var appointmentId = ""
    /**
     * Stays empty in create mode and becomes the edited record's id in edit mode; it is passed in
     * both the create and the update parameter objects.
     */
    private var wasteId = ""

    /**
     * 0 means plain save and 1 means save and next; it is written just before submmit and read
     * later in each onNext.
     */
    private var type = 0

    companion object {
        /**
         * Passing null data opens the form in create mode, and a non-null item opens it in edit
         * mode. initView reads the item back with getSerializableExtra, so it travels as a
         * Serializable extra.
         */
        fun startActivity(context: Context, id: String, data: WasteDisposeRecordListItem?) {
            val intent = Intent(context, AddWasteDisposeItemActivity::class.java)
            intent.putExtra("id",id)
            intent.putExtra("itemData",data)
            context.startActivity(intent)
        }
    }

    /**
     * hasImageList holds the trimmed URLs of images already saved, newImageList holds local paths
     * still to upload, imgeList is the saved image list that gets re-serialized on save, and
     * itemData is the record being edited, or null when creating.
     */
    val hasImageList = ArrayList<String>()
    val newImageList = ArrayList<String>()
    var imgeList: ArrayList<WasteDisposeImg>? = null
    var itemData: WasteDisposeRecordListItem? = null

    /**
     * The API level annotation is needed because initView may call locationName, which carries the
     * same requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_waste_dispose_record)
        initView()
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun initView() {
        findViewById<TextView>(R.id.vTitle).text="医疗废物处理记录"
        findViewById<ImageView>(R.id.vLeftImage).setOnClickListener {
            finish()
        }
        // The !! throws if the activity was started without the "id" extra.
        appointmentId = intent.getStringExtra("id")!!
        itemData = intent.getSerializableExtra("itemData") as WasteDisposeRecordListItem?

        findViewById<EditText>(R.id.et_name).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only shows the current length against 64. This listener does not cut the text,
                // and a null sequence prints as "null".
                findViewById<TextView>(R.id.et_name_num).text = "${s?.length}/64"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        findViewById<EditText>(R.id.et_location_name).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.et_location_name_num).text =
                    "${s?.length}/64"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        findViewById<EditText>(R.id.et_remark).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.et_remark_num).text = "${s?.length}/1000"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Thumbnails scroll horizontally, with a spacing value of 20 handed to the decoration.
        val image_list = findViewById<RecyclerView>(R.id.image_list)
        image_list.adapter = imageListAdapter
        image_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        image_list.addItemDecoration(SelectImageDecoration(20))
        imageListAdapter.showAddImage()



        // Defaults the time to now. In edit mode this is overwritten just below by the stored
        // handleTime.
        findViewById<TextView>(R.id.tv_time).text =
            TimeUtils.date2String(Date(), "yyy-MM-dd HH:mm")

        // Edit mode: copies the stored record into the form so that saving sends back the same id.
        if (itemData != null) {
            var item = itemData
            findViewById<TextView>(R.id.tv_time).text = item!!.handleTime
            findViewById<EditText>(R.id.et_name).setText(item.handleName)
            findViewById<EditText>(R.id.et_location_name).setText(item.handlePosition)
            findViewById<EditText>(R.id.et_remark).setText(item.remark)
            wasteId = item.id

            // handleImg is a JSON array of WasteDisposeImg; an empty string skips parsing and
            // leaves imgeList null. With two stored entries, hasImageList gets their two trimmed
            // URLs in the same order, so at start index i matches across hasImageList, imgeList
            // and the adapter.
            if (item.handleImg.length > 0) {
                imgeList = Gson().fromJson(
                    item.handleImg,
                    object : TypeToken<ArrayList<WasteDisposeImg>?>() {}.type
                )
                imgeList?.let {
                    for (i in it) {
                        hasImageList.add(i.url.trim())
                    }
                }
                imageListAdapter.setImageNewData(hasImageList)
            }
        } else {
            // Create mode hides the delete controls; onDelete also checks itemData before doing
            // anything.
            findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_x).visibility = View.GONE
        }


        // The picker opens at the current time, not at the value shown. It offers year through
        // minute with seconds hidden, and the chosen date is written back as "yyyy-MM-dd HH:mm",
        // which submmit parses into a timestamp.
        findViewById<TextView>(R.id.tv_time).setOnClickListener {
            //时间选择器
            val rcalendar = Calendar.getInstance()
            rcalendar.time = Date()
            TimePickerBuilder(
                this,
                OnTimeSelectListener { date, v ->
                    findViewById<TextView>(R.id.tv_time).text =
                        TimeUtils.date2String(date, "yyyy-MM-dd HH:mm")
                })
                .setType(booleanArrayOf(true, true, true, true, true, false)) //获取时间对应的年月日 时分秒
                .setCancelText(StringsUtils.getString(R.string.bothreferral_quxiao)) //取消按钮文字
                .setSubmitText(StringsUtils.getString(R.string.bothreferral_queding)) //确认按钮文字
                .setDate(rcalendar)
                .setLabel("年", "月", "日", "时", "分", "").build().show()
        }

        // Row callbacks from the thumbnail strip for removing, previewing and adding images. They
        // keep the three image lists in step with the adapter.
        imageListAdapter.setOnItemChildClickListener(object :
            SelectImageListAdapter.OnItemChildClickListener {
            // A new photo is dropped by its path, a kept one only when its entry at this index
            // equals the adapter's. The adapter list is trimmed last because the checks above
            // still read it at position.
            override fun onDelete(position: Int) {
                if (hasImageList.size > position) {
                    if (hasImageList[position].length > 0) {
                        if (hasImageList[position] == imageListAdapter.imageDatas[position]) {
                            hasImageList.removeAt(position)
                        }
                    }
                }
                // Removal is by value, so this does nothing when the row holds a kept URL rather
                // than a new path.
                newImageList.remove(imageListAdapter.imageDatas[position])
                // imgeList is what gets serialized when no images are new and what starts the list
                // when some are, so dropping the entry here removes the image from the saved
                // record.
                imgeList?.let {
                    if (it.size > position) {
                        if (it[position].url.trim() == imageListAdapter.imageDatas[position]) {
                            it.removeAt(position)
                        }
                    }
                }
                // Guards against calling removeAt on an empty list.
                if (imageListAdapter.imageDatas != null && imageListAdapter.imageDatas.size > 0) {
                    imageListAdapter.imageDatas.removeAt(position)
                }
                imageListAdapter.notifyDataSetChanged()
            }

            // Passes the non-empty entries and the tapped position to the full-screen viewer.
            override fun onLook(position: Int) {
                val bundle = Bundle()
                val imageDatas = imageListAdapter.imageDatas
                val images = ArrayList<String>()
                for (s in imageDatas) {
                    if (!StringUtils.isEmpty(s))
                        images.add(s)
                }
                bundle.putStringArrayList("images", images)
                bundle.putInt("position", position)
                SkipUtil.skipActivity(
                    this@AddWasteDisposeItemActivity,
                    MulitImageShowActivity::class.java,
                    bundle
                )
            }

            override fun onAdd() {
                // The dialog is created before the permission result and shown only when camera
                // access is granted. Otherwise only a toast appears and nothing is added.
                val bottomSelectDialog = BottomSelectDialog(this@AddWasteDisposeItemActivity, 3)
                RxPermissions.getInstance(this@AddWasteDisposeItemActivity)
                    .request(Manifest.permission.CAMERA)
                    .subscribe(object : Action1<Boolean> {
                        override fun call(aBoolean: Boolean) {
                            if (aBoolean) {
                                bottomSelectDialog.show()
                            } else {
                                ToastUtils.showShort("没有照相机权限")
                            }
                        }

                    })
                bottomSelectDialog.setImageSelectListener(object :
                    BottomSelectDialog.ImageSelectListener {
                    // Picked entries go to the adapter for display and to newImageList for upload;
                    // the !! throws if the dialog delivers null.
                    override fun onImageList(strings: MutableList<String>?) {
                        imageListAdapter.addImageData(strings)
                        newImageList.addAll(strings!!)
                    }

                })
            }
        })

        // While the remark text can scroll, the parent is asked not to intercept the drag, so the
        // EditText scrolls instead of the page. The request is released on ACTION_UP. Returning
        // false lets the EditText still handle the event itself.
        findViewById<EditText>(R.id.et_remark).setOnTouchListener(View.OnTouchListener { v, event ->
            if (v.id == R.id.et_remark) {
                if (canVerticalScroll(findViewById<EditText>(R.id.et_remark))) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            false
        })

        // Fills the location from the device position when the field is still empty, which is
        // always the case in create mode and in edit mode with no stored position.
        if (findViewById<EditText>(R.id.et_location_name).text.toString().isEmpty()) {
            locationName(findViewById<ImageView>(R.id.iv_l))
        }

    }

    /**
     * The range is the full text layout height, and the extent is the visible height minus
     * compound padding. With 300 px of text in a 400 px box, the difference is -100 and scrollY 0
     * gives false. With 600 px of text it is 200, and scrollY 0 gives true because 0 < 199. A
     * difference of exactly 0 returns false.
     */
    private fun canVerticalScroll(editText: EditText): Boolean {
        val scrollY: Int = editText.scrollY
        val scrollRange: Int = editText.layout.height
        val scrollExtent: Int =
            editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom
        val scrollDifference: Int = scrollRange - scrollExtent
        return if (scrollDifference == 0) {
            false
        } else (scrollY > 0 || scrollY < scrollDifference - 1)
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    fun locationName(view: View) {
        val location = LanlngUtils.getLocation(this)
        val geocoder = Geocoder(this)
        // Without a position fix it shows a toast and stops, leaving the field empty for the user
        // to fill in.
        if (location == null) {
            ToastUtils.showShort("定位失败")
            return
        }
        // Asks for at most one address. An IOException is turned into null so it takes the same
        // toast path as an empty result.
        val addresses = try {
            geocoder.getFromLocation(location.latitude, location.longitude, 1)
        } catch (e: IOException) {
            null
        }
        if (addresses.isNullOrEmpty()) {
            ToastUtils.showShort("定位失败")
            return
        }
        // Joins admin area, locality and thoroughfare with no separator; any null part appears as
        // the text "null" because of the string template.
        findViewById<EditText>(R.id.et_location_name).setText(
            "${addresses.get(0).adminArea}" +
                    "${addresses.get(0).locality}" +
                    "${addresses.get(0).thoroughfare}"
        )
    }

    /**
     * 保存
     */
    fun onCommit(view: View) {
        // Validation runs first, so type only changes when a request will actually be sent.
        if (!toSetName()) {
            return
        }
        type = 0
        submmit(appointmentId)
    }

    /**
     * 保存并下一步
     */
    fun onCommitAndNext(view: View) {
        // Same as onCommit except type 1, which makes a successful save open a fresh create form
        // for the same appointment.
        if (!toSetName()) {
            return
        }
        type = 1
        submmit(appointmentId)
    }

    /**
     * Checks time, then name, then position, stopping with a toast at the first empty one. Remark
     * and images are optional.
     */
    fun toSetName(): Boolean {
        if (findViewById<TextView>(R.id.tv_time).text.toString().isEmpty()) {
            ToastUtils.showShort("请填写时间")
            return false
        }
        if (findViewById<EditText>(R.id.et_name).text.toString().isEmpty()) {
            ToastUtils.showShort("请填写名称")
            return false
        }
        if (findViewById<EditText>(R.id.et_location_name).text.toString().isEmpty()) {
            ToastUtils.showShort("请填写位置")
            return false
        }
        return true
    }


    /**
     * 删除
     */
    fun onDelete(view: View) {
        // Create mode has no server record, so the tap is ignored.
        if (itemData != null) {
            showDeleteDialog()
        }
    }

    /**
     * Chooses one of four paths: with or without new images, and update or create depending on
     * whether itemData is set. Every path reads the form fields at send time.
     */
    private fun submmit(appointmentId: String) {
        val imgList = ArrayList<WasteDisposeImg>()
        val mFileModule = UpFileModule()

        // No new images: only the kept images are sent. They are copied from imgeList, and only
        // while hasImageList still has entries.
        if (newImageList.isEmpty()) {
            val keptImgList = ArrayList<WasteDisposeImg>()
            if (hasImageList.size > 0) {
                imgeList?.let {
                    for (i in it) {
                        keptImgList.add(i)
                    }
                }
            }

            // Update keeps the same wasteId. The time text is parsed to milliseconds and divided
            // by 1000, so 1,700,000,000,000 ms is sent as 1,700,000,000 seconds.
            if (itemData != null) {
                nurseModule.updateWasteDispose(
                    WasteDisposeRecordItemParam(
                        wasteId,
                        appointmentId,
                        TimeUtil.stringTimeToLong(findViewById<TextView>(R.id.tv_time).text.toString()) / 1000,
                        findViewById<EditText>(R.id.et_name).text.toString(),
                        findViewById<EditText>(R.id.et_location_name).text.toString(),
                        Gson().toJson(keptImgList),
                        findViewById<EditText>(R.id.et_remark).getText().toString()
                    )
                ).subscribe(object : ProgressDialogObserver<ResponseBody<Any?>?>() {
                    override fun attachContext(): Context {
                        return this@AddWasteDisposeItemActivity
                    }

                    // Type 1 opens a blank create form for the same appointment and closes this
                    // one; type 0 only closes.
                    override fun onNext(t: ResponseBody<Any?>) {
                        if (type == 1) {
                            ToastUtils.showShort("保存成功")
                            AddWasteDisposeItemActivity.startActivity(
                                this@AddWasteDisposeItemActivity,
                                appointmentId,
                                null
                            )
                            finish()
                        } else {
                            ToastUtils.showShort("保存成功")
                            finish()
                        }
                    }
                })
            } else {
                // Create path with no new images; wasteId is still the empty string set at
                // construction.
                nurseModule.commitWasteDispose(
                    WasteDisposeRecordItemParam(
                        wasteId,
                        appointmentId,
                        TimeUtil.stringTimeToLong(findViewById<TextView>(R.id.tv_time).text.toString()) / 1000,
                        findViewById<EditText>(R.id.et_name).text.toString(),
                        findViewById<EditText>(R.id.et_location_name).text.toString(),
                        Gson().toJson(keptImgList),
                        findViewById<EditText>(R.id.et_remark).getText().toString()
                    )
                ).subscribe(object : ProgressDialogObserver<ResponseBody<Any?>?>() {
                    override fun attachContext(): Context {
                        return this@AddWasteDisposeItemActivity
                    }

                    override fun onNext(t: ResponseBody<Any?>) {
                        if (type == 1) {
                            ToastUtils.showShort("保存成功")
                            AddWasteDisposeItemActivity.startActivity(
                                this@AddWasteDisposeItemActivity,
                                appointmentId,
                                null
                            )
                            finish()
                        } else {
                            ToastUtils.showShort("保存成功")
                            finish()
                        }
                    }
                })
            }
        } else {
            // Kept images are copied first so that uploaded ones are appended after them, giving
            // the JSON order kept then new.
            if (hasImageList.size > 0) {
                imgeList?.let {
                    for (i in it) {
                        imgList.add(i)
                    }
                }
            }


            if (itemData != null) {
                // All new paths go up in one call. doOnNext appends each returned URL, stamped
                // with the current time from formatTime7, before flatMap builds the update, so
                // imgList is complete when it is serialized. The !! calls throw inside the chain
                // if the body or its data is null.
                mFileModule.uploadFiles(newImageList)
                    .doOnNext(object : Consumer<ResponseBody<MutableList<UpImgEntity>>?> {
                        override fun accept(it: ResponseBody<MutableList<UpImgEntity>>?) {
                            it!!.data!!.forEach { item ->
                                imgList.add(
                                    WasteDisposeImg(
                                        item.url,
                                        TimeUtil.formatTime7(System.currentTimeMillis())
                                    )
                                )
                            }
                        }

                    })
                    .flatMap { it ->
                        nurseModule.updateWasteDispose(
                            WasteDisposeRecordItemParam(
                                wasteId,
                                appointmentId,
                                TimeUtil.stringTimeToLong(findViewById<TextView>(R.id.tv_time).text.toString()) / 1000,
                                findViewById<EditText>(R.id.et_name).text.toString(),
                                findViewById<EditText>(R.id.et_location_name).text.toString(),
                                Gson().toJson(imgList),
                                findViewById<EditText>(R.id.et_remark).getText().toString()
                            )
                        )
                    }
                    .subscribe(object : ProgressDialogObserver<ResponseBody<Any?>?>() {
                        override fun attachContext(): Context {
                            return this@AddWasteDisposeItemActivity
                        }

                        override fun onNext(t: ResponseBody<Any?>) {
                            if (type == 1) {
                                ToastUtils.showShort("保存成功")
                                AddWasteDisposeItemActivity.startActivity(
                                    this@AddWasteDisposeItemActivity,
                                    appointmentId,
                                    null
                                )
                                finish()
                            } else {
                                ToastUtils.showShort("保存成功")
                                finish()
                            }
                        }
                    })
            } else {
                // Same upload-then-send chain as above, except the record is created instead of
                // updated.
                mFileModule.uploadFiles(newImageList)
                    .doOnNext(object : Consumer<ResponseBody<MutableList<UpImgEntity>>?> {
                        override fun accept(it: ResponseBody<MutableList<UpImgEntity>>?) {
                            it!!.data!!.forEach { item ->
                                imgList.add(
                                    WasteDisposeImg(
                                        item.url,
                                        TimeUtil.formatTime7(System.currentTimeMillis())
                                    )
                                )
                            }
                        }

                    })
                    .flatMap { it ->
                        nurseModule.commitWasteDispose(
                            WasteDisposeRecordItemParam(
                                wasteId,
                                appointmentId,
                                TimeUtil.stringTimeToLong(findViewById<TextView>(R.id.tv_time).text.toString()) / 1000,
                                findViewById<EditText>(R.id.et_name).text.toString(),
                                findViewById<EditText>(R.id.et_location_name).text.toString(),
                                Gson().toJson(imgList),
                                findViewById<EditText>(R.id.et_remark).getText().toString()
                            )
                        )
                    }
                    .subscribe(object : ProgressDialogObserver<ResponseBody<Any?>?>() {
                        override fun attachContext(): Context {
                            return this@AddWasteDisposeItemActivity
                        }

                        override fun onNext(t: ResponseBody<Any?>) {
                            if (type == 1) {
                                ToastUtils.showShort("保存成功")
                                AddWasteDisposeItemActivity.startActivity(
                                    this@AddWasteDisposeItemActivity,
                                    appointmentId,
                                    null
                                )
                                finish()
                            } else {
                                ToastUtils.showShort("保存成功")
                                finish()
                            }
                        }
                    })
            }
        }

    }

    /**
     * The record is deleted only after the user confirms. Touching outside the dialog does not
     * cancel it, and a successful delete closes the screen.
     */
    private fun showDeleteDialog() {
        val alertDialog = AlertDialog.Builder(this).create()
        val rootView = View.inflate(applicationContext, R.layout.dialog_recommend_doctors, null)
        val tvContent = rootView.findViewById<TextView>(R.id.tips_content)
        tvContent.text = "确定删除该条废物处理记录吗"
        val okBtnView = rootView.findViewById<TextView>(R.id.tv_sure)
        okBtnView.setOnClickListener {
            alertDialog.dismiss()
            // itemData is non-null here because this dialog is only reached through onDelete's
            // null check.
            nurseModule.deleteWasteDispose(itemData!!.id)
                .subscribe(object : ProgressDialogObserver<ResponseBody<Any?>?>() {
                    override fun attachContext(): Context {
                        return this@AddWasteDisposeItemActivity
                    }

                    override fun onNext(t: ResponseBody<Any?>) {
                        ToastUtils.showShort("删除成功")
                        finish()
                    }

                })
        }
        val cancelBtnView = rootView.findViewById<TextView>(R.id.tv_cancel)
        cancelBtnView.setOnClickListener { alertDialog.dismiss() }
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setView(rootView)
        alertDialog.show()
    }
}
