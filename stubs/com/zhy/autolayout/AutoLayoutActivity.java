// Stand-in for AutoLayout (com.zhy.autolayout): AutoLayoutActivity, a plain AppCompatActivity (no scaling).
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
