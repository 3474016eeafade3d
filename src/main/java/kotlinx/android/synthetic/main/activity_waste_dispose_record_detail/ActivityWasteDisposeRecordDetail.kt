// Stands in for the view properties that the kotlin-android-extensions plugin generates for the layout activity_waste_dispose_record_detail.
package kotlinx.android.synthetic.main.activity_waste_dispose_record_detail

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.nuringcare.R

// The views of activity_waste_dispose_record_detail that WasteDisposeRecordDetailActivity uses,
// looked up on each access.
val Activity.vTitle: TextView get() = findViewById(R.id.vTitle)
val Activity.vLeftImage: View get() = findViewById(R.id.vLeftImage)
val Activity.tv_time: TextView get() = findViewById(R.id.tv_time)
val Activity.et_name: TextView get() = findViewById(R.id.et_name)
val Activity.et_location_name: TextView get() = findViewById(R.id.et_location_name)
val Activity.et_remark: TextView get() = findViewById(R.id.et_remark)
val Activity.image_list: RecyclerView get() = findViewById(R.id.image_list)
val Activity.et_img: TextView get() = findViewById(R.id.et_img)
