package com.calmeno.ssfc.app.base;

/** The screens' base under its other name: everything is in {@link BaseActivity}. */
public abstract class AppActivity extends BaseActivity {
}
