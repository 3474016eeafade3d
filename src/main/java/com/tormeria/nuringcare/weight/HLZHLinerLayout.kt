/*
 * A detail-row view that reads its own XML attributes, inflates a fixed item layout into itself
 * and hands out its child views through getters. Every constructor ends in initView, which reads
 * the attributes first so the icon flags and texts are known before the children are bound. push
 * passes this view, the appointment data and the business callback to the handler that
 * HLZHDetailsExecute.getBusiness picks by mType, so that handler fills the row through the
 * getters.
 */
package com.tormeria.nuringcare.weight

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.tormeria.HLZHDetailsExecute
import com.tormeria.nuringcare.R
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData
import com.tormeria.nuringcare.inter.NurseDetailsBusiness
import com.tormeria.nuringcare.inter.PushType

/**
 * 详情模版
 */
class HLZHLinerLayout : LinearLayout, PushType<AppointmentDetailData, NurseDetailsBusiness> {
    lateinit var mView: View
    lateinit var llHlXJ: RelativeLayout
    lateinit var tvHlzhContent: TextView
    lateinit var tvXiaoJieStatus: TextView
    lateinit var tvCommit: TextView
    lateinit var ivBack: ImageView
    lateinit var icon: ImageView
    lateinit var imageBoxCommit: ImageTimeBoxView

    private var contentTx: String? = ""
    /**
     * Shown in tvHlzhContent by initView; null when the attribute is absent.
     */
    private var hlzhRightTx: String? = ""
    /**
     * Shown in tvXiaoJieStatus by initView; null when the attribute is absent.
     */
    private var hlzhLeftTx: String? = ""
    private var hlzhBcak: Boolean? = false
    private var imageBoxShow: Boolean? = false
    var mTop: Boolean = true
    var iconStatus: Boolean = false
    var mDrawable: Drawable? = null
    /**
     * Chooses which business handler push uses; 0 when the attribute is absent.
     */
    var mType = 0

    var lat: Double = 0.0
    var lng: Double = 0.0

    /**
     * Each missing attribute falls back to the default given in its call, for example mTop to true
     * and mType to 0.
     */
    fun getAttrs(attrs: AttributeSet?) {
        //获得这个控件对应的属性。
        val array = getContext().obtainStyledAttributes(attrs, R.styleable.HLZHLinerLayout)
        array.let {
            contentTx = it.getString(R.styleable.HLZHLinerLayout_contentTx)
            hlzhRightTx = it.getString(R.styleable.HLZHLinerLayout_hlzhRightTx)
            hlzhLeftTx = it.getString(R.styleable.HLZHLinerLayout_hlzhLeftTx)
            hlzhBcak = it.getBoolean(R.styleable.HLZHLinerLayout_hlzhBcak, false)
            imageBoxShow = it.getBoolean(R.styleable.HLZHLinerLayout_imageBoxShow, false)
            mTop = it.getBoolean(R.styleable.HLZHLinerLayout_top, true)
            iconStatus = it.getBoolean(R.styleable.HLZHLinerLayout_iconStatus, false)
            // 获取图标
            mDrawable = it.getDrawable(R.styleable.HLZHLinerLayout_icon)
            mType = it.getInteger(R.styleable.HLZHLinerLayout_type, 0)
            // Recycles the TypedArray, so every read must come before this line.
            it.recycle()
        }
    }

    private fun initView(attrs: AttributeSet?) {
        // Attributes must be read before binding, because the icon and text steps below depend on
        // them.
        getAttrs(attrs)
        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById calls below resolve them.
        inflate(context, R.layout.hlzh_general_item, this)
        mView = findViewById(R.id.mView)
        tvHlzhContent = findViewById(R.id.tvHlzhContent)
        tvXiaoJieStatus = findViewById(R.id.tvXiaoJieStatus)
        tvCommit = findViewById(R.id.tvCommit)
        ivBack = findViewById(R.id.ivBack)
        imageBoxCommit = findViewById(R.id.imageBoxCommit)
        llHlXJ = findViewById(R.id.llHlXJ)
        icon = findViewById(R.id.mIcon)
        // The icon shows only when iconStatus is true, using the custom drawable if one is set and
        // ic_info if not.
        if (iconStatus)
            icon.apply {
                visibility = VISIBLE
                if (mDrawable != null) {
                    setImageDrawable(mDrawable)
                } else {
                    setImageResource(R.drawable.ic_info)
                }
            }
        else
            icon.visibility = GONE

        tvHlzhContent.text = hlzhRightTx
        tvXiaoJieStatus.text = hlzhLeftTx
    }

    fun setImageBoxData() {

    }

    fun isBack(): Boolean? {
        return hlzhBcak
    }

    fun isImageBox(): Boolean? {
        return imageBoxShow
    }

    fun isMTop(): Boolean {
        return mTop
    }

    /**
     * These getters let the business handler reach the inner views without knowing the layout ids.
     */
    fun getImageBox(): ImageTimeBoxView {
        return imageBoxCommit
    }

    fun getRightText(): TextView {
        return tvHlzhContent
    }

    fun getLeftText(): TextView {
        return tvXiaoJieStatus
    }

    fun getTopView(): View {
        return mView
    }

    fun getExtraView(): TextView {
        return tvCommit
    }

    fun getBackView(): ImageView {
        return ivBack
    }

    override fun push(type: Boolean, t: AppointmentDetailData, i: NurseDetailsBusiness) {
        show(type)
        // mType, read once from the attributes, picks the handler on every push.
        HLZHDetailsExecute.getBusiness(mType, context).handleBusiness(t, this, i)
    }

    override fun push(t: AppointmentDetailData, i: NurseDetailsBusiness) {
        // The two-argument form forwards with type set to true.
        push(true, t, i)
    }

    fun show(type: Boolean) {
        if (!type) return
    }

    /**
     * Passing null attrs leaves every attribute at its default, so the icon stays hidden and mType
     * is 0.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
        0
    ) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView(attrs)
    }
}
