package com.tormeria.nuringcare.inter

/**
 * 默认点击事件
 */
interface NurseDetailsBusiness {

    // 服务前 添加图片
    fun takePictureAddEvent()

    // 服务前 删除图片
    fun takePictureDelEvent()

    // 跳转护士交班
    fun skipNurseCommit()

    // 跳转护士记录
    fun skipNurseRecord()

    // 跳转护士废物
    fun skipWasteDispose()

    // 跳转护士患者信息
    fun skipPatientData()

    // 跳转护士记录单
    fun skipPatientNurseRecord()

    /**
     * Each layout's push passes this whole callback set to handleBusiness as its third argument.
     */
    fun roundServer()

    // 开始服务事件
    fun beginServer()

    // 结束服务事件
    fun finishServer()

    // 开始服务事件
    fun startServer()

    // 评价显示
    fun evaluateVisibility()

    // 评价隐藏
    fun evaluateGone()

    // 跳转评价
    fun skipEvaluate()

    // 医嘱执行
    fun htJLY()

    // 跳转医嘱执行
    fun skipJYL()

    // 刷新列表
    fun refreshDetailsInfo(needUp: Boolean)

    fun navigation()
    fun callPhone()
}
