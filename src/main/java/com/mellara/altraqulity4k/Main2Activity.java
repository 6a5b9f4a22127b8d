/*
 * The gallery entry's target screen; it overrides nothing in AppCompatActivity.
 */
package com.mellara.altraqulity4k;

import androidx.appcompat.app.AppCompatActivity;

public class Main2Activity extends AppCompatActivity {
}
