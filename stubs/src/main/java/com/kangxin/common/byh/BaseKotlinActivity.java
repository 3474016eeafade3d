// Stand-in for the maker's base of its Kotlin screens: a plain AppCompatActivity; subclasses set
// their own content view.
package com.kangxin.common.byh;

import androidx.appcompat.app.AppCompatActivity;

public class BaseKotlinActivity extends AppCompatActivity {
}
