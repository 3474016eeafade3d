// Stands in for the view properties that the kotlin-android-extensions plugin generates for the layout activity_nurse_estimate.
package kotlinx.android.synthetic.main.activity_nurse_estimate

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tormeria.nuringcare.R

// The views of activity_nurse_estimate that NurseEstimateActivity uses, looked up on each access.
val Activity.et_content: EditText get() = findViewById(R.id.et_content)
val Activity.et_name_num: TextView get() = findViewById(R.id.et_name_num)
val Activity.tv_false: TextView get() = findViewById(R.id.tv_false)
val Activity.tv_true: TextView get() = findViewById(R.id.tv_true)
val Activity.tv_save: View get() = findViewById(R.id.tv_save)
