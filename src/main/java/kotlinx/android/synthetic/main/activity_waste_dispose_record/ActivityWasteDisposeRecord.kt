// Stands in for the view properties that the kotlin-android-extensions plugin generates for the layout activity_waste_dispose_record.
package kotlinx.android.synthetic.main.activity_waste_dispose_record

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.nuringcare.R

// The views of activity_waste_dispose_record that WasteDisposeRecordActivity uses, looked up on
// each access.
val Activity.vTitle: TextView get() = findViewById(R.id.vTitle)
val Activity.vLeftImage: View get() = findViewById(R.id.vLeftImage)
val Activity.tv_add_new: View get() = findViewById(R.id.tv_add_new)
val Activity.tvEmpty: TextView get() = findViewById(R.id.tvEmpty)
val Activity.record_list: RecyclerView get() = findViewById(R.id.record_list)
val Activity.moduleEmpty: View get() = findViewById(R.id.moduleEmpty)
