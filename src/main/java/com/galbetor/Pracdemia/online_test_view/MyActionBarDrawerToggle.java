/*
 * Wraps ActionBarDrawerToggle, offering both superclass constructors and keeping the activity in
 * mActivity. The four drawer callbacks are overridden with empty bodies that do not call super, so
 * the superclass reactions to slides, opens, closes and state changes do not run.
 */
package com.galbetor.Pracdemia.online_test_view;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class MyActionBarDrawerToggle extends ActionBarDrawerToggle {

Activity mActivity;
    public MyActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, @StringRes int openDrawerContentDescRes, @StringRes int closeDrawerContentDescRes) {

        super(activity,drawerLayout,openDrawerContentDescRes,closeDrawerContentDescRes);
        mActivity = activity;
    }
    public MyActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, @StringRes int openDrawerContentDescRes, @StringRes int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        mActivity = activity;
    }

    /**
     * Without super.onDrawerSlide, the toggle's icon does not follow the drawer's slide offset.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
